// Stand-in for Matisse (not served by any registry here): reads the image Uris an image picker returned
// (the result Intent's data, or its ClipData when several were picked).
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {

    private Matisse() {
    }

    /** The picked Uris, or null when the Intent holds none. */
    public static List<Uri> obtainResult(Intent data) {
        // Matisse itself reads only its own selection extra and throws on a null Intent, where
        // this returns null.
        if (data == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris.isEmpty() ? null : uris;
    }
}
