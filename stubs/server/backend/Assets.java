package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the app's asset store (the S3 bucket {@code seven-android-v3}, reached at
 * {@value #HOST}): {@code GET /<archive>} answers the zip the app downloads, made here of plain
 * placeholder files (a few bytes of text each) under the names the app reads from that archive:
 * {@code animations-M-v3.zip}/{@code -F-}: {@code <exercise id>_M.mp4}; {@code thumbnails-M.zip}/{@code -F}:
 * {@code <exercise id>Thumb_M.png}; {@code audio-<voice>.zip}: the voice's cue files
 * ({@code start}, {@code finish}, {@code time<n>}, {@code voice<exercise id>}, ...) with the voice's suffix
 * ({@code _<voice>.aac}; the English announcer's have none). Any other key answers S3's NoSuchKey.
 */
final class Assets {

    static final String HOST = "seven-android-v3.s3.amazonaws.com";

    private static final int EXERCISES = 300;
    private static final int VARIANTS = 40;
    private static final Pattern VIDEOS = Pattern.compile("animations-([MF])-v3\\.zip");
    private static final Pattern THUMBNAILS = Pattern.compile("thumbnails-([MF])\\.zip");
    private static final Pattern AUDIO = Pattern.compile("audio-([A-Za-z-]+)\\.zip");
    private static final String[] NUMBERED = {"start", "finish", "short", "long", "time", "reminder"};

    private Assets() {
    }

    /** The archive stored under {@code key}, or null when the bucket has none. */
    static byte[] archive(String key) throws IOException {
        List<String> names = new ArrayList<>();
        Matcher matcher;
        if ((matcher = VIDEOS.matcher(key)).matches()) {
            for (int id = 0; id < EXERCISES; id++) names.add(id + "_" + matcher.group(1) + ".mp4");
        } else if ((matcher = THUMBNAILS.matcher(key)).matches()) {
            for (int id = 0; id < EXERCISES; id++) names.add(id + "Thumb_" + matcher.group(1) + ".png");
        } else if ((matcher = AUDIO.matcher(key)).matches()) {
            String suffix = (matcher.group(1).equals("en") ? "" : "_" + matcher.group(1)) + ".aac";
            for (int id = 0; id < EXERCISES; id++) names.add("voice" + id + suffix);
            for (String cue : NUMBERED) {
                names.add(cue + suffix);
                for (int n = 0; n <= VARIANTS; n++) names.add(cue + n + suffix);
            }
            names.add("switchSide" + suffix);
            names.add("halfwayThrough" + suffix);
        } else {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(("placeholder " + name).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** S3's entity tag of an object stored in one part: the hex MD5 of its bytes, quoted. */
    static String etag(byte[] object) {
        try {
            return "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(object)) + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String noSuchKey(String key) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                + "<Message>The specified key does not exist.</Message><Key>" + key + "</Key></Error>";
    }
}
