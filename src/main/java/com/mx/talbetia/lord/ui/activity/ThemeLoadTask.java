/*
 * A Runnable that fetches the skin reply from ServerRequest and applies it to the app. The decoded
 * map must have code 1000 and a "result" entry, and that entry is also kept in
 * GlobalState.pendingEntry. From the "style" map it requests the style zip and saves up to four
 * "0x" colours, both to AppPrefs and to GlobalState fields. The "column" entry becomes
 * activity.homeData, and "indexad" is a picture url downloaded to external storage or app files
 * when no file with that name exists. Each missing or empty key just skips its own step.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Environment;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.update.FileDownloader;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.ColorParser;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import common.GlobalState;
import net.ServerRequest;

import java.io.File;
import java.util.HashMap;

class ThemeLoadTask implements Runnable {
    final HomeActivity activity;
    ThemeLoadTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String res = ServerRequest.fetchSkin();
        // A null or empty reply ends the task without changing anything.
        if (res != null && !res.equals("") && res.length() != 0) {
            HashMap<String, Object> hash = RequestEncoder.decode(res, new ThemeLoadCallback(this));
            if (hash != null && hash.get("code") != null
                    && !hash.get("code").equals("")) {
                // Gson turns a JSON number into a Double when the target is Object, so a code of
                // 1000 arrives as 1000.0. It is parsed through Double and then truncated to int.
                int code = (int) Double.valueOf(hash.get("code").toString()).intValue();
                // code 1000 表示获取数据成功
                if (code == 1000 && hash.get("result") != null
                        && !hash.get("result").equals("")) {
                    // Gson returns nested JSON objects as LinkedTreeMap when the target type is
                    // Object. A "result" that is not an object throws ClassCastException here.
                    LinkedTreeMap requestMap = (LinkedTreeMap) hash.get("result");
                    // Stored before any of the checks below, so pendingEntry holds the whole
                    // result even when "style" is missing.
                    GlobalState.pendingEntry = requestMap;
                    if (requestMap != null && !requestMap.equals("") && requestMap.get("style") != null
                            && !requestMap.get("style").equals("")) {
                        LinkedTreeMap styleMap = (LinkedTreeMap) requestMap.get("style");
                        // 下载样式资源包
                        if (styleMap != null && !styleMap.equals("") && styleMap.get("downurl") != null
                                && !styleMap.get("downurl").equals("") && styleMap.get("zipname") != null
                                && !styleMap.get("zipname").equals("")) {
                            // The zip is requested before the colours are read. Each step needs
                            // only its own keys, so either one can apply without the other.
                            String gamebg = styleMap.get("downurl").toString();
                            String gamebgname = styleMap.get("zipname").toString();
                            activity.downloadPackage(activity, gamebg, gamebgname);
                        }
                        if ((styleMap != null && !styleMap.equals(""))
                                && (styleMap.get("maintone") != null && !styleMap.get("maintone").equals(""))) {

                            String colorStr = styleMap.get("maintone").toString();
                            // A colour is accepted only if its string starts with "0x" and
                            // ColorParser returns something other than 0, so a value that parses
                            // to 0 is never saved. The string is parsed again for the check, for
                            // the preference and for the global.
                            if ((colorStr != null && !colorStr.equals(""))
                                    && ((colorStr.startsWith("0x")) && (ColorParser.parseColor(colorStr) != 0))) {
                                AppPrefs.getInstance().getEditor()
                                        .putInt("maintone", ColorParser.parseColor(colorStr))
                                        .commit();
                                // The GlobalState field changes at once for code that reads it
                                // later, and AppPrefs keeps the same value under the "maintone"
                                // key.
                                GlobalState.colorAccent = ColorParser.parseColor(colorStr);
                            }
                        }
                        // Same rule as maintone, saved under "secondarycolor" and copied to
                        // GlobalState.colorTitle.
                        if ((styleMap != null && !styleMap.equals(""))
                                && (styleMap.get("secondarycolor") != null && !styleMap.get("secondarycolor").equals(""))) {

                            String colorStr = styleMap.get("secondarycolor").toString();
                            if ((colorStr != null && !colorStr.equals(""))
                                    && ((colorStr.startsWith("0x")) && (ColorParser.parseColor(colorStr) != 0))) {
                                AppPrefs.getInstance().getEditor()
                                        .putInt("secondarycolor", ColorParser.parseColor(colorStr))
                                        .commit();
                                GlobalState.colorTitle = ColorParser.parseColor(colorStr);
                            }
                        }
                        // Same rule, saved under "background_main" and copied to
                        // GlobalState.colorBackground.
                        if ((styleMap != null && !styleMap.equals(""))
                                && (styleMap.get("background_main") != null && !styleMap.get("background_main").equals(""))) {

                            String colorStr = styleMap.get("background_main").toString();
                            if ((colorStr != null && !colorStr.equals(""))
                                    && ((colorStr.startsWith("0x")) && (ColorParser.parseColor(colorStr) != 0))) {
                                AppPrefs.getInstance().getEditor()
                                        .putInt("background_main", ColorParser.parseColor(colorStr))
                                        .commit();
                                GlobalState.colorBackground = ColorParser.parseColor(colorStr);
                            }
                        }
                        // Same rule, saved under "font" and copied to GlobalState.colorDivider.
                        if ((styleMap != null && !styleMap.equals(""))
                                && (styleMap.get("font") != null && !styleMap.get("font").equals(""))) {

                            String colorStr = styleMap.get("font").toString();
                            if ((colorStr != null && !colorStr.equals(""))
                                    && ((colorStr.startsWith("0x")) && (ColorParser.parseColor(colorStr) != 0))) {
                                AppPrefs.getInstance().getEditor()
                                        .putInt("font", ColorParser.parseColor(colorStr))
                                        .commit();
                                GlobalState.colorDivider = ColorParser.parseColor(colorStr);
                            }
                        }
                    }
                    if (requestMap != null && !requestMap.equals("") && requestMap.get("column") != null
                            && !requestMap.get("column").equals("")) {
                        // homeData is replaced only when "column" is present; otherwise the
                        // earlier value stays. The value must be a JSON object, or the cast
                        // throws.
                        activity.homeData = (LinkedTreeMap) requestMap.get("column");
                    }
                    if (requestMap != null && !requestMap.equals("") && requestMap.get("indexad") != null
                            && !requestMap.get("indexad").equals("")) {
                        String picUrl = requestMap.get("indexad").toString();
                        // The file name is everything after the last slash: "a/b/ad.png" gives
                        // "ad.png". A url with no slash gives -1 here, so the whole string becomes
                        // the name.
                        int index = picUrl.lastIndexOf("/");
                        String picName = picUrl.substring(index + 1, picUrl.length());
                        String state = Environment.getExternalStorageState();
                        // "mounted" is the value of Environment.MEDIA_MOUNTED. When external
                        // storage is not mounted, the file goes under the app's private files
                        // directory through getFileStreamPath.
                        boolean flag = state.equals("mounted");
                        // the picture's own file: activity.apkFile stays the theme zip that HomeMessageHandler unzips
                        File picFile;
                        if (flag) {
                            picFile = new File(Environment.getExternalStorageDirectory(), picName);
                        } else {
                            picFile = activity.getFileStreamPath(picName);
                        }
                        // A file that already exists under this name is never downloaded again.
                        // The path is saved to "picfilePath" before the download starts, so the
                        // preference can name a file that is still being written.
                        if ((picFile != null) && (!picFile.exists())) {
                            AppPrefs.getInstance().getEditor()
                                    .putString("picfilePath", picFile.toString()).commit();
                            // The storage flag chosen above is passed along with the target file.
                            FileDownloader.downloadInThread(activity,
                                    picUrl, picName, null, picFile, flag);
                        }
                    }
                }
            }
        }
    }

}
