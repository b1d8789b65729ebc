/*
 * Robolectric tests that check the built app's manifest and resources: the launcher opens the
 * player activity with the expected label, theme, icon and banner; every string in values.xml
 * matches its compiled value; the notification layout, drawables and raw files load; both
 * C2D_MESSAGE permissions are signature-protected and requested; and every field of the two R
 * classes resolves back to its own name. Each test reads only the three shared fields and depends
 * on no other test.
 */
package com.ralridor.duck.hunting.real.season;

import static org.junit.Assert.*;

import android.content.*;
import android.content.pm.*;
import android.content.res.*;
import android.view.*;
import android.widget.*;
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.Field;
import java.util.Arrays;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.w3c.dom.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * JUnit builds a new instance for each test, so these fields always read the application
	 * Robolectric prepared for that test.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();
	private final PackageManager pm = context.getPackageManager();

	@Test
	public void launcherStartsPlayerWithAppLabelIconBannerAndTheme() throws Exception {
		// If no activity handles the launcher intent this returns null, and the next line fails
		// with a NullPointerException.
		Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
		assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
		// setup() drives the activity through create, start and resume, so its title is set from
		// the manifest by the time it is read.
		UnityPlayerActivity player = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
		assertEquals(res.getString(R.string.app_name), player.getTitle());
		ActivityInfo info = pm.getActivityInfo(launch.getComponent(), 0);
		assertEquals(R.style.UnityThemeSelector, info.getThemeResource());
		assertEquals(R.drawable.app_icon, info.applicationInfo.icon);
		assertEquals(R.drawable.app_banner, info.applicationInfo.banner);
	}

	@Test
	public void googleSettingsResolveToTheirValuesInResValues() throws Exception {
		// The path is relative to the directory the tests run in, so the test only finds the file
		// when run from the module root.
		NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse("src/main/res/values/values.xml").getElementsByTagName("string");
		for (int i = 0; i < strings.getLength(); i++) {
			Element string = (Element) strings.item(i);
			// Each name attribute must match a static R.string field; a missing field throws
			// NoSuchFieldException and fails the test.
			int id = R.string.class.getField(string.getAttribute("name")).getInt(null);
			assertEquals(string.getTextContent(), res.getString(id));
		}
	}

	@Test
	public void notificationLayoutIconsAndRawResourcesLoad() throws Exception {
		View root = LayoutInflater.from(context).inflate(R.layout.onesignal_bgimage_notif_layout, null);
		assertEquals(R.id.os_bgimage_notif_bgimage_align_layout, root.getId());
		assertTrue(root.findViewById(R.id.os_bgimage_notif_bgimage) instanceof ImageView);
		assertTrue(root.findViewById(R.id.os_bgimage_notif_bgimage_right_aligned) instanceof ImageView);
		assertTrue(root.findViewById(R.id.os_bgimage_notif_title) instanceof TextView);
		assertTrue(root.findViewById(R.id.os_bgimage_notif_body) instanceof TextView);
		// These calls make no assertion, because any resource that fails to load throws and fails
		// the test.
		res.getDrawable(R.drawable.ic_onesignal_large_icon_default, null);
		res.getDrawable(R.drawable.ic_os_notification_fallback_white_24dp, null);
		res.getDrawable(R.drawable.ic_stat_onesignal_default, null);
		res.openRawResource(R.raw.consumer_onesignal_keep).close();
		res.openRawResource(R.raw.notification).close();
	}

	@Test
	public void bothC2dMessageConstantsAreDeclaredWithSignatureAndRequested() throws Exception {
		PackageInfo app = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
		// Both constants get the same two checks.
		for (String name : new String[] {Manifest.permission.C2D_MESSAGE, com.adcolony.unityplugin.Manifest.permission.C2D_MESSAGE}) {
			assertEquals(PermissionInfo.PROTECTION_SIGNATURE, pm.getPermissionInfo(name, 0).getProtection());
			assertTrue(Arrays.asList(app.requestedPermissions).contains(name));
		}
	}

	@Test
	public void everyFieldOfBothRClassesNamesTheResourceItsIdPointsTo() throws Exception {
		// Fields of com.unity3d.ads.R are expected under the app's own package name, so its ids
		// must be merged into the app's resources.
		for (Class<?> r : new Class<?>[] {R.class, com.unity3d.ads.R.class}) {
			for (Class<?> type : r.getClasses()) {
				for (Field field : type.getFields()) {
					assertEquals(context.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
							res.getResourceName(field.getInt(null)));
				}
			}
		}
	}
}
