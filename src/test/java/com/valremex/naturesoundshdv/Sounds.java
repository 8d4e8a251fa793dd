package com.valremex.naturesoundshdv;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Gives Robolectric's MediaPlayer the length of each raw sound, read from its WAV header. */
public class Sounds {

    public static void giveLengths() throws Exception {
        Map<DataSource, ShadowMediaPlayer.MediaInfo> infos = new HashMap<>();
        // One entry for each field of R.raw, so every raw sound has a length.
        for (Field f : R.raw.class.getFields()) {
            // The data source that Robolectric's MediaPlayer.create(context, rawId) sets.
            infos.put(DataSource.toDataSource("android.resource://com.valremex.naturesoundshdv/" + f.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(lengthOf(f.getInt(null)), 0));
        }
        ShadowMediaPlayer.setMediaInfoProvider(infos::get);
    }

    /** Milliseconds: the data chunk's size over the byte rate, from a plain 44-byte WAV header. */
    public static int lengthOf(int rawId) throws Exception {
        byte[] header = new byte[44];
        try (DataInputStream in = new DataInputStream(
                RuntimeEnvironment.getApplication().getResources().openRawResource(rawId))) {
            in.readFully(header);
        }
        // Bytes 40..43 hold the data size and 28..31 the byte rate: 1146600 bytes at 88200 bytes/s
        // give 13000 ms. The multiplication is done in long, so the sum cannot overflow an int.
        return (int) (littleEndian(header, 40) * 1000L / littleEndian(header, 28));
    }

    private static long littleEndian(byte[] b, int at) {
        // Only the top byte is cast to long, so a high byte of 0x80 or more does not make the
        // result negative.
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (long) (b[at + 3] & 0xff) << 24;
    }
}
