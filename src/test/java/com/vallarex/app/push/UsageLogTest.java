/*
 * Tests follow the app's usage events from where they are recorded to the test backend. Screens
 * and EventLogger calls write events to log files, and a full or forced file queues a start of
 * LogService that names it. runLogService plays those queued starts as the system would, then
 * waits for their uploads. received reads the batches the backend stored, and logFiles shows what
 * is left on disk. The per-test backend rule gives each test its own server, which a test can stop
 * and start again to make an upload fail.
 */
package com.vallarex.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.analytics.log.LogFileWriter;
import com.vallarex.app.analytics.service.LogService;
import com.vallarex.app.framework.util.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 16: the events the screens record are written to the log file; LogService uploads them and clears what was sent. */
@RunWith(RobolectricTestRunner.class)
public class UsageLogTest {

	private Application app;

	@Rule public final Backend.PerTest backend = new Backend.PerTest();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	/** Runs the LogService starts the app asked for, as the system would, and waits for their uploads. */
	int runLogService() throws InterruptedException {
		// Every queued service start is taken off the queue. Starts of other services are dropped
		// without being run.
		int runs = 0;
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			if (i.getComponent().getClassName().equals(LogService.class.getName())) {
				Robolectric.buildService(LogService.class, i).create().startCommand(0, 1);
				runs++;
			}
		}
		// the uploads are AsyncTasks, run one after another
		CountDownLatch done = new CountDownLatch(1);
		// A task added to the serial executor runs only after the upload tasks already queued
		// there. Its countdown therefore marks them all finished, and the wait gives up after 60
		// seconds.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(60, TimeUnit.SECONDS));
		return runs;
	}

	/** The events of each batch the server stored (a field it keeps). */
	static List<List<JSONObject>> received() {
		List<List<JSONObject>> batches = new ArrayList<List<JSONObject>>();
		// Each stored upload is a pair: a header that must carry p2 "101", and the events as a
		// JSON array.
		for (String[] upload : ReflectionHelpers.<List<String[]>>getField(Backend.server(), "logs")) {
			assertEquals("101", JSON.parseObject(upload[0]).getString("p2"));
			batches.add(JSON.parseArray(upload[1], JSONObject.class));
		}
		return batches;
	}

	List<String> logFiles() {
		// These are the names of the files still in the app's log directory after the uploads.
		return Arrays.asList(new File(FileUtils.getLogPath(app)).list());
	}

	@Test
	public void eventsOfAShortUseReachTheServerWhenTheAppIsLeft() throws Exception {
		Activity main = Screens.main();
		Screens.find(main, "HomeCategoryClickListener", 0).performClick();
		Screens.follow(main);
		main.onBackPressed();
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertTrue(runLogService() > 0);
		List<JSONObject> sent = new ArrayList<JSONObject>();
		for (List<JSONObject> batch : received()) {
			sent.addAll(batch);
		}
		// The category tap's event must repeat its p22 value in p31 as "cateid=<p22>". For
		// example, p22 2 gives "cateid=2".
		JSONObject category = sent.stream().filter(e -> e.getIntValue("p18") == 34).findFirst().get();
		assertEquals("cateid=" + category.getIntValue("p22"), category.getString("p31"));
		assertEquals(5, sent.get(sent.size() - 1).getIntValue("p18"));
		// Once the app is left and the service has run, every log file has been sent and removed.
		assertTrue(logFiles().toString(), logFiles().isEmpty());
	}

	@Test
	public void twentyEventsOrAForcedOneMakeABatchForTheService() throws Exception {
		// Nineteen events stay in the writer's file and start nothing. The twentieth hands that
		// file of 20 lines to the service.
		for (int i = 1; i <= 19; i++) {
			EventLogger.logEvent(3, 1, 31, i, null, null, null);
		}
		assertNull(shadowOf(app).getNextStartedService());
		EventLogger.logEvent(3, 1, 31, 20, null, null, null);
		File twenty = (File) shadowOf(app).getNextStartedService().getSerializableExtra("file");
		assertEquals(20, Files.readAllLines(twenty.toPath()).size());
		Thread.sleep(2); // log files are named by the millisecond
		// a video started from a push (referpage 16.2) and a plain message go at once
		EventLogger.logVideoStart("s1", 18, 1024, 1, 0, 0, "16.2", "");
		File pushed = (File) shadowOf(app).getNextStartedService().getSerializableExtra("file");
		assertEquals(1, Files.readAllLines(pushed.toPath()).size());
		Thread.sleep(2);
		EventLogger.logMessage("m");
		assertEquals(1, Files.readAllLines(((File) shadowOf(app).getNextStartedService().getSerializableExtra("file")).toPath()).size());
	}

	@Test
	public void aFailedUploadKeepsItsFileAndTheNextPassSendsItThenClearsAllButTheFileBeingWritten() throws Exception {
		// With the server down, the first upload fails and its file stays on disk. After the
		// restart, the next pass sends both that file and the newer one.
		Backend.stop();
		EventLogger.logMessage("first");
		runLogService();
		assertEquals(1, logFiles().size());
		Backend.start();
		Thread.sleep(2); // log files are named by the millisecond
		EventLogger.logMessage("second");
		Thread.sleep(2);
		EventLogger.logEvent(3, 1, 31, 7, null, null, null);
		runLogService();
		List<String> sent = new ArrayList<String>();
		for (List<JSONObject> batch : received()) {
			sent.add(batch.get(0).getString("p35"));
		}
		// Batches may arrive in either order, so they are sorted before comparing.
		sent.sort(null);
		assertEquals(Arrays.asList("first", "second"), sent);
		// The event logged after the second message stays in the file still being written. That
		// file is the only one the pass leaves.
		assertEquals(Arrays.asList(LogFileWriter.currentFile.getName()), logFiles());
		assertEquals(7, JSON.parseObject(Files.readAllLines(LogFileWriter.currentFile.toPath()).get(0)).getIntValue("p22"));
	}

	/** The upload carries the device's identifiers: it reaches the server over TLS only. */
	@Test
	public void uploadGoesOverTls() throws Exception {
		EventLogger.logMessage("m");
		runLogService();
		assertEquals(1, received().size());
		// The backend records the paths it was sent over plain HTTP. The log upload's path must
		// not be among them.
		Set<String> cleartext = ReflectionHelpers.getField(Backend.server(), "cleartext");
		assertFalse(cleartext.toString(), cleartext.contains("/asal.gif"));
	}
}
