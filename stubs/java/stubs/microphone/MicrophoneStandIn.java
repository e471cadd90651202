package stubs.microphone;

import android.media.MediaRecorder;
import android.os.SystemClock;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * A stand-in for the device's microphone: Robolectric's ShadowMediaRecorder keeps the settings but records
 * nothing, so this shadow of MediaRecorder (installed by the tests with {@code @Config(shadows = ...)}) writes
 * the recording itself when it stops: an MPEG-4 audio file (M4A) of silent AAC-LC frames, as long as the
 * time between start() and stop() on the device clock (capped by setMaxDuration, which it reports through the
 * info listener as the platform does), at the sampling rate and bit rate the app set. No sound is captured.
 */
@Implements(MediaRecorder.class)
public class MicrophoneStandIn extends ShadowMediaRecorder {
    private static final int SAMPLES_PER_FRAME = 1024;
    /** A silent mono AAC-LC raw data block; the rest of each frame is padding after its end element. */
    private static final byte[] SILENT_FRAME = {0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};

    @RealObject private MediaRecorder recorder;
    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = SystemClock.elapsedRealtime();
    }

    @Implementation
    @Override
    protected void stop() {
        long durationMs = SystemClock.elapsedRealtime() - startedAt;
        if (getMaxDuration() > 0 && durationMs >= getMaxDuration()) {
            durationMs = getMaxDuration();
            MediaRecorder.OnInfoListener info = getInfoListener();
            if (info != null) info.onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        }
        super.stop();
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(m4a(durationMs, getAudioSamplingRate() > 0 ? getAudioSamplingRate() : 44_100,
                    getAudioEncodingBitRate() > 0 ? getAudioEncodingBitRate() : 64_000));
        } catch (IOException e) {
            throw new RuntimeException("stop failed: " + e.getMessage(), e);
        }
    }

    /** ftyp, moov (one sound track: sample table of equal AAC frames) and mdat. */
    static byte[] m4a(long durationMs, int sampleRate, int bitRate) throws IOException {
        int frames = (int) (durationMs * sampleRate / 1000 / SAMPLES_PER_FRAME);
        int frameBytes = Math.max(SILENT_FRAME.length, bitRate / 8 * SAMPLES_PER_FRAME / sampleRate);
        long duration = (long) frames * SAMPLES_PER_FRAME; // in samples (the media timescale)
        byte[] ftyp = box("ftyp", ascii("M4A "), u32(0), ascii("M4A "), ascii("mp42"), ascii("isom"));
        byte[] esds = box("esds", u32(0),
                // ES descriptor, decoder config (AAC, audio stream), AudioSpecificConfig (LC, rate index, mono), SL config
                bytes(0x03, 25, 0, 1, 0, 0x04, 17, 0x40, 0x15, 0, 0, 0), u32(bitRate), u32(bitRate),
                bytes(0x05, 2), u16((2 << 11) | (rateIndex(sampleRate) << 7) | (1 << 3)), bytes(0x06, 1, 2));
        byte[] mp4a = box("mp4a", new byte[6], u16(1), new byte[8], u16(1), u16(16), u32(0), u32(sampleRate << 16), esds);
        int mdatOffset = 0; // patched below once the moov size is known
        byte[] moov = null;
        for (int pass = 0; pass < 2; pass++) {
            ByteArrayOutputStream sizes = new ByteArrayOutputStream();
            for (int i = 0; i < frames; i++) sizes.write(u32(frameBytes));
            byte[] stbl = box("stbl", box("stsd", u32(0), u32(1), mp4a),
                    box("stts", u32(0), u32(frames == 0 ? 0 : 1), frames == 0 ? new byte[0] : concat(u32(frames), u32(SAMPLES_PER_FRAME))),
                    box("stsc", u32(0), u32(frames == 0 ? 0 : 1), frames == 0 ? new byte[0] : concat(u32(1), u32(frames), u32(1))),
                    box("stsz", u32(0), u32(0), u32(frames), sizes.toByteArray()),
                    box("stco", u32(0), u32(frames == 0 ? 0 : 1), frames == 0 ? new byte[0] : u32(mdatOffset + 8)));
            byte[] minf = box("minf", box("smhd", u32(0), u32(0)),
                    box("dinf", box("dref", u32(0), u32(1), box("url ", u32(1)))), stbl);
            byte[] mdia = box("mdia", box("mdhd", u32(0), u32(0), u32(0), u32(sampleRate), u32((int) duration), u16(0x55C4), u16(0)),
                    box("hdlr", u32(0), u32(0), ascii("soun"), new byte[12], bytes(0)), minf);
            long movieDuration = duration * 1000 / sampleRate;
            byte[] tkhd = box("tkhd", u32(7), u32(0), u32(0), u32(1), u32(0), u32((int) movieDuration), new byte[8],
                    u16(0), u16(0), u16(0x0100), u16(0), matrix(), u32(0), u32(0));
            byte[] mvhd = box("mvhd", u32(0), u32(0), u32(0), u32(1000), u32((int) movieDuration), u32(0x00010000),
                    u16(0x0100), new byte[10], matrix(), new byte[24], u32(2));
            moov = box("moov", mvhd, box("trak", tkhd, mdia));
            mdatOffset = ftyp.length + moov.length;
        }
        byte[] frame = new byte[frameBytes];
        System.arraycopy(SILENT_FRAME, 0, frame, 0, SILENT_FRAME.length);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(ftyp);
        file.write(moov);
        file.write(u32(8 + frames * frameBytes));
        file.write(ascii("mdat"));
        for (int i = 0; i < frames; i++) file.write(frame);
        return file.toByteArray();
    }

    private static int rateIndex(int sampleRate) {
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
        for (int i = 0; i < rates.length; i++) if (rates[i] == sampleRate) return i;
        return 4;
    }

    private static byte[] matrix() {
        return concat(u32(0x00010000), u32(0), u32(0), u32(0), u32(0x00010000), u32(0), u32(0), u32(0), u32(0x40000000));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(u32(8 + body.length), ascii(type), body);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    private static byte[] u32(int v) {
        return new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] u16(int v) {
        return new byte[] {(byte) (v >>> 8), (byte) v};
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }
}
