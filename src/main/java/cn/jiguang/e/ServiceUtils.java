/*
 * Finds other installed apps that expose a service for the action held in JCoreInterface.a_3 and
 * pass a set of checks, and starts a background task built from a timestamp and a context.
 * getServiceComponents queries the package manager and drops non-exported, disabled or blank
 * entries and the package held in cn.jiguang.b.a_2.c_2. It then asks checkService to confirm each
 * remaining package. All log text comes from STRINARRAY, which the static initializer fills once,
 * before any method can run.
 */
package cn.jiguang.e;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.c.d;

import java.util.ArrayList;
import java.util.List;

public final class ServiceUtils {
	static {
		String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] arrayOfChar = encoded[index].toCharArray();
			int i = 0;
			// every character is XORed with a key that repeats every five positions
			do {
				int key;
				// The key depends only on the position, so character 7 takes the case 2 key
				// because 7 % 5 is 2, and the same index in every entry gets the same key.
				switch (i % 5) {
				case 0:
					key = 46;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 2;
					break;
				case 3:
					key = 32;
					break;
				default:
					key = 60;
					break;
				}
				arrayOfChar[i] = (char) (key ^ arrayOfChar[i]);
				i += 1;
			} while (i < arrayOfChar.length);
			// Interning lets equal decoded entries share one String instance.
			decoded[index] = new String(arrayOfChar).intern();
		}
		STRINARRAY = decoded;
	}

	static final String[] STRINARRAY;

	/**
	 * Returns null when context is null or the query finds no service. Otherwise it returns a
	 * list, which may be empty if no candidate passes the filter; each entry is a ComponentName
	 * built from the service's package and class name.
	 */
	static List getServiceComponents(Context context) {
		d.c(STRINARRAY[2], STRINARRAY[13]);
		List<ComponentName> components;
		if (context == null) {
			d.g(STRINARRAY[2], STRINARRAY[11]);
			components = null;
		} else {
			components = new ArrayList<>();
			PackageManager packageManager = context.getPackageManager();
			Intent intent = new Intent();
			intent.setAction(JCoreInterface.a_3);
			List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(intent, 0);
			if ((resolveInfos != null) && (resolveInfos.size() != 0)) {
				for (int i = 0; i < resolveInfos.size(); i++) {
					ServiceInfo serviceInfo = resolveInfos.get(i).serviceInfo;
					String name = serviceInfo.name;
					String packageName = serviceInfo.packageName;
					// Keeps only exported, enabled services with a non-empty name, outside the
					// excluded package, whose package passes checkService. That last, costlier
					// call runs only when every earlier condition holds, because &&
					// short-circuits.
					if ((name != null) && (packageName != null) && (!TextUtils.isEmpty(name))
							&& (!TextUtils.isEmpty(packageName)) && serviceInfo.exported && serviceInfo.enabled
							&& (!cn.jiguang.b.a_2.c_2.equals(packageName))
							&& checkService(packageManager, packageName)) {
						d.c(STRINARRAY[2], STRINARRAY[12] + packageName + "" + name + "");
						components.add(new ComponentName(packageName, name));
					}
				}
			} else {
				components = null;
			}
		}
		return components;
	}

	/**
	 * Returns at once because the work runs in a new thread. If the thread cannot be created for
	 * lack of memory, the OutOfMemoryError is logged instead of thrown.
	 */
	public static void start(Context context, long timeStamp) {
		try {
			d.c(STRINARRAY[2], STRINARRAY[14]);
			new Thread(new m(timeStamp, context)).start();
		} catch (OutOfMemoryError e) {
			d.g(STRINARRAY[2], STRINARRAY[15]);
		}
	}

	/**
	 * Approves a package only when three things hold: the permission named by the package name
	 * plus STRINARRAY[6] is granted to it, its manifest meta-data holds a 24-character string
	 * under key STRINARRAY[8], and an explicit intent for class STRINARRAY[4] in that package
	 * resolves to at least one service.
	 */
	private static boolean checkService(PackageManager packageManager, String packageName) {
		if ((packageManager != null) && (!TextUtils.isEmpty(packageName))) {
			try {
				// checkPermission returns 0, PackageManager.PERMISSION_GRANTED, when the
				// permission is held; that value is tested below.
				int permissionResult = packageManager.checkPermission(packageName + STRINARRAY[6], packageName);
				// Flag 128 is PackageManager.GET_META_DATA; without it metaData stays null and the
				// package is rejected.
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 128);
				if ((applicationInfo != null) && (applicationInfo.metaData != null)) {
					String appKey = applicationInfo.metaData.getString(STRINARRAY[8]);
					Intent intent = new Intent();
					intent.setClassName(packageName, STRINARRAY[4]);
					List<ResolveInfo> list = packageManager.queryIntentServices(intent, 0);
					d.e(STRINARRAY[2], STRINARRAY[7] + permissionResult + STRINARRAY[9] + appKey + STRINARRAY[3]
							+ (list == null ? (Object) STRINARRAY[5] : (Object) Integer.valueOf(list.size())));
					// A key of 23 or 25 characters fails here even if the permission and the
					// service are present.
					if ((permissionResult == 0) && (list != null) && (list.size() != 0)
							&& (!TextUtils.isEmpty(appKey)) && (appKey.length() == 24)) {
						return true;
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				// A package the manager no longer knows lands here and is rejected; any other
				// exception also yields false.
				d.g(STRINARRAY[2], STRINARRAY[0] + packageName);
				return false;
			} catch (Exception e) {
				d.g(STRINARRAY[2], STRINARRAY[1] + e);
				return false;
			}
			return false;

		}
		// Reached only with a null manager or an empty package name.
		d.c(STRINARRAY[2], STRINARRAY[10]);
		return false;

	}
}
