package com.example.com.skillset.util;

import android.os.Environment;

import com.example.com.skillset.app.Config;

import java.io.File;

/**
 * Looks up the pictures that sharing saved in the app's folder on external storage.
 */
public class FileUtils {

    private static final FileUtils instance = new FileUtils();

    public static FileUtils getInstance() {
        return instance;
    }

    /**
     * True when the folder holds fileName plus ".png", as the share download saves it.
     */
    public boolean checkFileExists(String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), Config.FOLDER_NAME);
        return new File(dir, fileName + ".png").exists();
    }
}
