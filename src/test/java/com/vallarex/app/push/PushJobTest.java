package com.vallarex.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.general.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/** Job 15: boot or the hourly alarm reaches PushReceiver, PushService polls the server, the notification opens the play page. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

	static {
		// Android's URLConnection.getContent() hands back the stream of an image (NotificationImageLoader reads it so);
		// the desktop JDK makes an AWT image source instead. The host does as Android does.
		try {
			// The factory can be set only once per JVM; a second call throws an Error, caught
			// below. It answers for every content type, not only images.
			URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
				@Override
				public Object getContent(URLConnection c) throws IOException {
					return c.getInputStream();
				}
			});
		} catch (Error alreadySet) {
			// set once per JVM
		}
	}

	/**
	 * Captured per test instance and restored after each test, because atHour changes the JVM-wide
	 * default zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private Application app;

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/** Makes the wall clock read hour:30 (the receiver reads Calendar.getInstance()). */
	static void atHour(int hour) {
		// The offset is the wanted time of day minus the current UTC time of day, made
		// non-negative with +day. For example, at 14:00 UTC with hour 9: 9:30 - 14:00 = -4.5 h,
		// which becomes 19.5 h.
		long day = 86400000L, offset = (hour * 3600000L + 1800000L - System.currentTimeMillis() % day + day) % day;
		// Offsets past half a day are folded back, so 19.5 h is used as -4.5 h. This keeps the
		// zone within ±12 h of UTC.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
	}

	/** Sends the broadcast as the system does and returns the service the receiver started, or null. */
	Intent broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		// Runs the receiver on the main looper before the started service is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Taking the entry removes it, so each call sees only what this broadcast started.
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void bootPushShowsTheServersVideoAndItsTapOpensThePlayPage() throws Exception {
		atHour(9);
		Intent service = broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(PushService.class.getName(), service.getComponent().getClassName());
		// startCommand with flags 0 and start id 1, as for a first start.
		Robolectric.buildService(PushService.class, service).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polled rather than read at once, since the notification comes after the poll returns;
		// 300 is the id the service posts under.
		Backend.waitUntil("the push notification", () -> shadowOf(nm).getNotification(300) != null);
		Notification shown = shadowOf(nm).getNotification(300);
		// the server pushes its newest video not yet pushed to this device
		assertEquals("英语儿歌大全", shown.tickerText);
		// The RemoteViews are inflated to check the custom layout's own title and picture.
		View custom = shown.contentView.apply(app, null);
		assertEquals("英语儿歌大全", ((TextView) custom.findViewById(R.id.tv_title)).getText().toString());
		assertNotNull(((ImageView) custom.findViewById(R.id.tv_image)).getDrawable());
		// Firing the PendingIntent records the activity it starts on the shadow application.
		shown.contentIntent.send(); // the tap
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayPageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1024, open.getIntExtra("videoId", 0));
		Activity page = Screens.start(open);
		Backend.waitUntil("the pushed video on the play page", () -> Screens.texts(page).contains("英语儿歌大全"));
	}

	@Test
	public void serviceStartsOnlyOnlineInTheAllowedHoursAndTheHourlyAlarmIsAlwaysReArmed() throws Exception {
		// Every hour is set to :30, so 5:30 and 23:30 are inside the allowed hours and 2:30 to
		// 4:30 are outside.
		for (int hour : new int[] {0, 1, 5, 23}) {
			atHour(hour);
			assertNotNull("hour " + hour, broadcast("push.general.receiver"));
		}
		for (int hour : new int[] {2, 3, 4}) {
			atHour(hour);
			assertNull("hour " + hour, broadcast("push.general.receiver"));
		}
		atHour(12);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the receiver sees the device offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNull("offline", broadcast(Intent.ACTION_BOOT_COMPLETED));
		// each receipt, started or not, set the one alarm again: an hour on, with the same action
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Every earlier broadcast set the alarm again, yet only one is scheduled, so each setting
		// replaces the last.
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, next.getType());
		long inAnHour = System.currentTimeMillis() + 3600000L;
		// Set earlier in the test, so the trigger may fall up to a minute before now plus one
		// hour.
		assertTrue(next.getTriggerAtMs() <= inAnHour && next.getTriggerAtMs() > inAnHour - 60000L);
		// when it goes off, online again, the receiver starts the service and arms the next hour
		Screens.wifi();
		next.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// Earlier starts were already taken by broadcast(), so this is the start caused by the
		// alarm.
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(1, alarms.getScheduledAlarms().size());
	}

	/** The pushed video's picture comes from a slow server: the main thread goes on meanwhile, the notification follows. */
	@Test
	public void slowPictureKeepsTheMainThreadFree() throws Exception {
		// Port 0 takes any free port; the socket listens on loopback only, with a backlog of 1.
		ServerSocket slow = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		AtomicLong asked = new AtomicLong();
		new Thread(() -> {
			try (Socket s = slow.accept()) {
				// Notes when the request arrived, then holds the answer for 3 s.
				asked.set(System.currentTimeMillis());
				Thread.sleep(3000);
				s.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes());
			} catch (Exception e) {
				// the picture is not sent
			}
		}).start();
		// Every video the server holds gets the slow picture, whichever one is pushed.
		for (Object v : ReflectionHelpers.<List<?>>getField(Backend.server(), "videos")) {
			((JSONObject) v).put("bpic", "http://127.0.0.1:" + slow.getLocalPort() + "/slow.png");
		}
		atHour(9);
		Robolectric.buildService(PushService.class, broadcast(Intent.ACTION_BOOT_COMPLETED)).create().startCommand(0, 1);
		Backend.waitUntil("the picture request", () -> asked.get() > 0);
		// If the picture were fetched on the main thread, startCommand would return only after the
		// 3 s wait. The gap would then be at least 3 s, not under 1 s.
		assertTrue("the main thread waited for the picture", System.currentTimeMillis() - asked.get() < 1000);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Backend.waitUntil("the push notification", () -> shadowOf(nm).getNotification(300) != null);
		// The server thread ends on its own once its 3 s sleep is over.
		slow.close();
	}
}
