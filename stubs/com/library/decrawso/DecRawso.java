// Stand-in for the DecRawso library: unpacks each lib<name>.so asset into a private folder.
package com.library.decrawso;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DecRawso {
    private static DecRawso instance;

    private final File folder;
    private final Thread worker;

    private DecRawso(Context context, Handler handler) {
        folder = context.getDir("libs", Context.MODE_PRIVATE);
        worker = new Thread(() -> {
            int error = unpack(context.getAssets());
            if (handler != null) {
                handler.obtainMessage(54322, error, 0).sendToTarget();
            }
        });
    }

    public static void NewInstance(Context context, Handler handler, boolean async) {
        instance = new DecRawso(context, handler);
        if (async) {
            instance.worker.start();
        } else {
            instance.worker.run();
        }
    }

    public static DecRawso GetInstance() {
        return instance;
    }

    private int unpack(AssetManager assets) {
        try {
            for (String name : assets.list("")) {
                if (name.matches("lib.*\\.so")) {
                    try (InputStream in = assets.open(name)) {
                        // A new file, never a write into a library that may be loaded.
                        Files.copy(in, new File(folder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    public void waitdecoding() {
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String GetPath(String name) {
        return new File(folder, "lib" + name + ".so").getAbsolutePath();
    }

    public boolean ShowError(Context context, int code) {
        if (code != 0) {
            new AlertDialog.Builder(context).setMessage("Could not unpack the native libraries: " + code).show();
        }
        return code != 0;
    }
}
