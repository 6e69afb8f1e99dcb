package com.tang.driver.drivingstudent.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text files in the app's private files dir (getFilesDir) and cache dir (getCacheDir), plus the
 * in-memory question banks of subject one and four.
 * Every open method returns "" when the file is absent or unreadable.
 */
public class FileUtils {

    /** Whole text of subject1.json / subject4.json ({"total":N,"data":[...]}), "" until loaded. */
    public static String stage1 = "";
    public static String stage4 = "";
    /** JSON-array text of the true/false and the single-choice questions of each bank. */
    public static String stage1_judge = "";
    public static String stage1_single = "";
    public static String stage4_judge = "";
    public static String stage4_single = "";

    public static String openFile(Context context, String fileName) {
        return readFile(new File(context.getFilesDir(), fileName));
    }

    /** Creates the file (replacing any old one) and writes content into it. */
    public static void createNewFile(Context context, String fileName, String content) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            file.delete();
        }
        writeFile(file, content);
    }

    /** Overwrites the file with content. */
    public static void saveFile(Context context, String fileName, String content) {
        writeFile(new File(context.getFilesDir(), fileName), content);
    }

    public static void deleteAppFile(Context context, String fileName) {
        new File(context.getFilesDir(), fileName).delete();
    }

    public static String openCacheFile(Context context, String fileName) {
        return readFile(new File(context.getCacheDir(), fileName));
    }

    public static void saveToCacheFile(Context context, String fileName, String content) {
        writeFile(new File(context.getCacheDir(), fileName), content);
    }

    public static void deleteCacheFile(Context context, String fileName) {
        new File(context.getCacheDir(), fileName).delete();
    }

    /** Collection / error files of the exam screens (JSON-array text). */
    public static String openCollectFile(Context context, String fileName) {
        return openFile(context, fileName);
    }

    /** Answer-history files of the exam screens (JSON-array text). */
    public static String openOrderHisFile(Context context, String fileName) {
        return openFile(context, fileName);
    }

    /**
     * Loads a downloaded question bank into memory: "subject1.json" into stage1, "subject4.json"
     * into stage4.
     */
    public static void openSubject_stage(Context context, String fileName) {
        String text = openFile(context, fileName);
        if (fileName.equals("subject1.json")) {
            stage1 = text;
        } else if (fileName.equals("subject4.json")) {
            stage4 = text;
        }
    }

    public static void getStage1_classify() {
        String[] parts = classify(stage1);
        if (parts != null) {
            stage1_judge = parts[0];
            stage1_single = parts[1];
        }
    }

    public static void getStage4_classify() {
        String[] parts = classify(stage4);
        if (parts != null) {
            stage4_judge = parts[0];
            stage4_single = parts[1];
        }
    }

    /**
     * Splits the bank's data array: a question whose item3 and item4 are both empty is a
     * true/false question, any other is single choice. Returns {judge, single} as JSON-array text,
     * or null when the bank does not parse.
     */
    private static String[] classify(String bank) {
        try {
            JSONArray data = new JSONObject(bank).getJSONArray("data");
            JSONArray judge = new JSONArray();
            JSONArray single = new JSONArray();
            for (int i = 0; i < data.length(); i++) {
                JSONObject question = data.getJSONObject(i);
                if (isEmptyItem(question, "item3") && isEmptyItem(question, "item4")) {
                    judge.put(question);
                } else {
                    single.put(question);
                }
            }
            return new String[]{judge.toString(), single.toString()};
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isEmptyItem(JSONObject question, String key) {
        return question.isNull(key) || question.optString(key).trim().equals("");
    }

    private static String readFile(File file) {
        if (!file.exists()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void writeFile(File file, String content) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            out.write(content.getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
