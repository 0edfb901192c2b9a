package com.SydaZa.Valentine.Maker.ValentineCollageMaker;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Keeps a public folder such as "/DCIM/Camera/" inside the test's external storage, as a device does; Robolectric
 * resolves a leading slash from the machine's root.
 */
@Implements(Environment.class)
public class ShadowStorage extends ShadowEnvironment {
    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        return ShadowEnvironment.getExternalStoragePublicDirectory(type == null ? null : type.replaceFirst("^/+", ""));
    }
}
