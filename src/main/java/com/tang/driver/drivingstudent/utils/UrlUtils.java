package com.tang.driver.drivingstudent.utils;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    /** Mainland mobile number: 11 digits starting with 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** http(s):// or www. addresses; ASCII only, so Chinese text right after a link is not taken in. */
    private static final Pattern WEB_URL =
            Pattern.compile("(https?://|www\\.)[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");

    public static boolean phoneCheck(String phone) {
        return PHONE.matcher(phone).matches();
    }

    /**
     * The text with its web addresses as URLSpans, which open the browser when tapped (the
     * TextView needs a LinkMovementMethod).
     */
    public static CharSequence formatUrlString(String text) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = WEB_URL.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            spannable.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Qiniu's uploader. When the system property driver.baseUrl points the app at another server, uploads go
     * to that server's host too.
     */
    public static UploadManager uploadManager() {
        String base = System.getProperty("driver.baseUrl");
        if (base == null) {
            return new UploadManager();
        }
        return new UploadManager(new Configuration.Builder().useHttps(false)
                .zone(new FixedZone(new String[]{Uri.parse(base).getAuthority()})).build());
    }
}
