package com.tang.driver.drivingstudent.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tang.driver.drivingstudent.PermissionsResultListener;
import com.tang.driver.drivingstudent.api.DriverApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Common parent of the app's activities: status bar colouring, runtime permissions and the
 * DriverApi field the subclasses assign.
 */
public class BaseActivity extends AppCompatActivity {

    private static final int INVALID_VAL = -1;
    private static final int COLOR_DEFAULT = Color.parseColor("#cb3240");

    protected DriverApi driverApi;

    private PermissionsResultListener mPermissionsListener;
    private int mPermissionRequestCode;
    private String mPermissionRationale;

    /**
     * -1 (INVALID_VAL) means use COLOR_DEFAULT. Because Color.WHITE is also -1, passing white
     * gives the default color instead. From Lollipop the window colors the bar directly. On KitKat
     * a colored view of status-bar height is added to the content root.
     */
    public void setStatusBar(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusColor != INVALID_VAL) {
                activity.getWindow().setStatusBarColor(statusColor);
            } else {
                activity.getWindow().setStatusBarColor(COLOR_DEFAULT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int color = COLOR_DEFAULT;
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (statusColor != INVALID_VAL) {
                color = statusColor;
            }
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            statusBarView.setBackgroundColor(color);
            contentView.addView(statusBarView, lp);
        }
    }

    /**
     * Returns 0 when the platform has no status_bar_height resource.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Calls onPermissionGranted at once when every permission is already held; otherwise asks
     * for the missing ones and answers from onRequestPermissionsResult. On a denial the rationale
     * is shown as a toast before onPermissionDenied.
     */
    public void performRequestPermissions(String rationale, String[] permissions, int requestCode,
                                          PermissionsResultListener listener) {
        mPermissionRationale = rationale;
        mPermissionRequestCode = requestCode;
        mPermissionsListener = listener;

        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != mPermissionRequestCode || mPermissionsListener == null) {
            return;
        }
        // An interrupted request comes back with no results and counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            mPermissionsListener.onPermissionGranted();
        } else {
            Toast.makeText(this, mPermissionRationale, Toast.LENGTH_LONG).show();
            mPermissionsListener.onPermissionDenied();
        }
    }
}
