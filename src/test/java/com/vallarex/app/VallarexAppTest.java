/*
 * Checks the application that Robolectric creates: the statics its onCreate fills, no current user
 * at start, and that a user saved through userDao becomes the current user.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vallarex.service.store.db.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric creates VallarexApp from the manifest; its onCreate reads the meta-data and opens the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class VallarexAppTest {

	@Test
	public void onCreateReadsMetaDataAndOpensTheUserTable() {
		assertEquals("101", VallarexApp.appId);
		assertEquals(Integer.valueOf(1), VallarexApp.umengChannel);
		assertNull(VallarexApp.getCurrentUser());

		User user = new User();
		user.setUid("qq-1");
		user.setUserSource(1);
		user.setUsername("小明");
		user.setType(1);
		// No login step runs here, so saving the user alone is enough for getCurrentUser to return
		// it.
		VallarexApp.userDao.saveUser(user);

		assertEquals("小明", VallarexApp.getCurrentUser().getUsername());
	}
}
