/*
 * Robolectric tests for PhotoAttachment, covering the following: re-encoding and scaling, rotation
 * from a reported orientation, thumbnails, raw byte reading, accept-type building and matching,
 * upload-result parsing, and the edit intent. setUp makes an activity, registers the Photos
 * provider under "photos.test" and writes three random-pixel images to the cache dir. content()
 * points the provider's single row at one of those files and registers its bytes with the shadow
 * resolver. compressed() runs loadAndCompress, checks getSize against the output stream, and
 * reports the result as "mime WxH" through info().
 */
package com.syledor.tools.image;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.bean.UploadResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes Bitmap.compress and BitmapFactory work on real encoded data, which
 * the mime and dimension assertions read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAttachmentTest {

    /** Answers the media columns PhotoAttachment asks for. */
    public static class Photos extends ContentProvider {
        /**
         * Values for the one row every query returns, added by position, so the row must have as
         * many entries as the caller's projection has columns, in the same order.
         */
        Object[] row;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the Uri, selection and sort order: any query on this provider answers the
         * current row.
         */
        @Override public Cursor query(Uri uri, String[] proj, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(proj);
            cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Activity activity;
    private Photos photos;
    private File png;
    private File jpg;
    private File big;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The authority here must match the one content() builds its Uris with.
        photos = Robolectric.setupContentProvider(Photos.class, "photos.test");
        // Images used below: png is landscape 40x20, jpg is portrait 20x40, and big is 1500x600.
        png = image("small.png", 40, 20, Bitmap.CompressFormat.PNG);
        jpg = image("small.jpg", 20, 40, Bitmap.CompressFormat.JPEG);
        big = image("big.jpg", 1500, 600, Bitmap.CompressFormat.JPEG);
    }

    private File image(String name, int w, int h, Bitmap.CompressFormat format) throws Exception {
        int[] pixels = new int[w * h];
        // Seed 1 makes every run write the same pixels, so file sizes stay fixed between runs.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // OR-ing in 0xFF000000 makes each pixel fully opaque. Random noise compresses badly,
            // which is why big exceeds 102400 bytes.
            pixels[i] = random.nextInt() | 0xFF000000;
        }
        File file = new File(activity.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        out.close();
        return file;
    }

    /** A content Uri whose bytes are registered directly: closing a provider's file descriptor needs java.io opened. */
    private PhotoAttachment content(File file, String mime, Object orientation) throws Exception {
        // Row order is mime type, display name, size as int and orientation. Orientation is an
        // Object so a non-numeric value can be passed.
        photos.row = new Object[] {mime, file.getName(), (int) file.length(), orientation};
        Uri uri = Uri.parse("content://photos.test/" + file.getName());
        final byte[] bytes = Files.readAllBytes(file.toPath());
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return new PhotoAttachment(activity, uri);
    }

    /**
     * Builds from a file Uri, which needs no provider row, and runs loadAndCompress with the given
     * limit.
     */
    private PhotoAttachment loaded(File file, int limit) {
        PhotoAttachment photo = new PhotoAttachment(activity, Uri.fromFile(file));
        photo.loadAndCompress(limit);
        return photo;
    }

    private static String info(ByteArrayOutputStream out) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decoding reads the header for type and size without building a bitmap.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size(), opts);
        return opts.outMimeType + " " + opts.outWidth + "x" + opts.outHeight;
    }

    private static String compressed(PhotoAttachment photo, int limit) {
        photo.loadAndCompress(limit);
        assertEquals(photo.getOutputStream().size(), photo.getSize());
        return info(photo.getOutputStream());
    }

    @Test
    public void loadAndCompressReencodesSmallAndScalesLarge() throws Exception {
        assertTrue(big.length() > 102400);
        // A small image is re-encoded at its own size. Big is halved, 1500x600 to 750x300, with
        // both an unlimited and a 200 KB limit.
        assertEquals("image/jpeg 20x40", compressed(new PhotoAttachment(activity, Uri.fromFile(jpg)), 1 << 20));
        assertEquals("image/jpeg 750x300", compressed(content(big, "image/jpeg", 0), Integer.MAX_VALUE));
        assertEquals("image/jpeg 750x300", compressed(content(big, "image/jpeg", 0), 200 * 1024));
    }

    @Test
    public void pngKeptOnlyWithExtensionAndPngMime() throws Exception {
        PhotoAttachment photo = content(png, "image/png", 0);
        // PNG output is expected when the mime is image/png and the extension is "png". Without
        // the extension, or with a jpeg mime, the result is JPEG.
        photo.setExtension("png");
        assertEquals("image/png 40x20", compressed(photo, 1 << 20));
        assertEquals("image/jpeg 40x20", compressed(content(png, "image/png", 0), 1 << 20));
        photo = content(png, "image/jpeg", 0);
        photo.setExtension("png");
        assertEquals("image/jpeg 40x20", compressed(photo, 1 << 20));
        // For the large image reported as image/png, each limit expects PNG output at the halved
        // 750x300, with the extension set to "jpg".
        for (int limit : new int[] {Integer.MAX_VALUE, 200 * 1024}) {
            photo = content(big, "image/png", 0);
            photo.setExtension("jpg");
            assertEquals("image/png 750x300", compressed(photo, limit));
        }
    }

    @Test
    public void orientationRotatesImage() throws Exception {
        PhotoAttachment photo = content(png, "image/png", 90);
        // Orientation 90 swaps 40x20 to 20x40, and the thumbnail then fits its long side to 90,
        // giving 45x90.
        assertEquals("image/jpeg 20x40", compressed(photo, 1 << 20));
        assertEquals("image/jpeg 45x90", info(photo.compressThumbnail(new ForumStatus())));
        // A non-numeric orientation leaves the image unrotated.
        assertEquals("image/jpeg 40x20", compressed(content(png, "image/png", "x"), 1 << 20));
        // Big is rotated and halved: 1500x600 becomes 300x750.
        assertEquals("image/jpeg 300x750", compressed(content(big, "image/jpeg", 90), Integer.MAX_VALUE));
        assertEquals("image/jpeg 300x750", compressed(content(big, "image/jpeg", 90), 200 * 1024));
    }

    @Test
    public void compressThumbnailFitsLongerSide() {
        PhotoAttachment photo = loaded(png, 1 << 20);
        ByteArrayOutputStream thumb = photo.compressThumbnail(new ForumStatus());
        // The default thumbnail scales the longer side to 90, so 40x20 becomes 90x45, and getSize
        // then follows the thumbnail.
        assertEquals("image/jpeg 90x45", info(thumb));
        assertEquals(thumb.size(), photo.getSize());
        ForumStatus xf = new ForumStatus();
        // XF and IP forums both use a 256 long side, so 40x20 becomes 256x128.
        xf.setXF(true);
        assertEquals("image/jpeg 256x128", info(photo.compressThumbnail(xf)));
        ForumStatus ip = new ForumStatus();
        ip.setIP(true);
        assertEquals("image/jpeg 256x128", info(photo.compressThumbnail(ip)));
    }

    @Test
    public void compressToLimitShrinksOnlyLargeStreams() {
        PhotoAttachment small = loaded(png, 1 << 20);
        // When the stream is already small, compressToLimit hands back the very same stream
        // object.
        assertSame(small.getOutputStream(), small.compressToLimit());
        // A 1 << 30 limit keeps big at 750x300 but leaves at least 300000 bytes, so
        // compressToLimit must shrink the bytes while keeping the dimensions.
        PhotoAttachment large = loaded(big, 1 << 30);
        int before = large.getOutputStream().size();
        assertTrue(before >= 300000);
        ByteArrayOutputStream out = large.compressToLimit();
        assertEquals("image/jpeg 750x300", info(out));
        assertEquals(out.size(), large.getSize());
        assertTrue(out.size() < before);
    }

    @Test
    public void readUriBytesAndOpenStreamGiveFileBytes() throws Exception {
        byte[] bytes = Files.readAllBytes(png.toPath());
        PhotoAttachment photo = new PhotoAttachment(activity, Uri.fromFile(png));
        // readUriBytes returns the file's exact bytes and sets the size to their count.
        assertArrayEquals(bytes, photo.readUriBytes().toByteArray());
        assertEquals(bytes.length, photo.getSize());
        DataInputStream in = new DataInputStream(photo.openStream());
        byte[] read = new byte[bytes.length];
        in.readFully(read);
        // After the file's bytes, openStream must be at end of stream.
        assertEquals(-1, in.read());
        assertArrayEquals(bytes, read);
        // For a file that does not exist, the expected results are empty bytes, size 0 and a null
        // stream.
        PhotoAttachment missing = new PhotoAttachment(activity, Uri.fromFile(new File(png.getParent(), "none.png")));
        assertEquals(0, missing.readUriBytes().size());
        assertEquals(0, missing.getSize());
        assertNull(missing.openStream());
    }

    @Test
    public void acceptTypesAndMatching() {
        // Extensions map to mime types (jpg to image/jpeg, png to image/png) ahead of the listed
        // mime types. image/png appears only once although png is in both arguments.
        String[] types = PhotoAttachment.buildAcceptTypes("jpg,png", "png,image/gif");
        assertArrayEquals(new String[] {"image/jpeg", "image/png", "image/gif"}, types);
        assertArrayEquals(new String[] {"image/gif"}, PhotoAttachment.buildAcceptTypes("", "image/gif"));
        // Nothing in either argument gives null instead of an empty array.
        assertNull(PhotoAttachment.buildAcceptTypes("", null));
        String[] any = {"*/*"};
        assertArrayEquals(any, PhotoAttachment.buildAcceptTypes("*", "image/gif"));
        assertArrayEquals(any, PhotoAttachment.buildAcceptTypes("All Extensions", null));
        assertTrue(PhotoAttachment.matchesAccept("image/png", types));
        assertFalse(PhotoAttachment.matchesAccept("image/bmp", types));
        assertFalse(PhotoAttachment.matchesAccept("image/bmp", null));
        assertTrue(PhotoAttachment.matchesAccept("image/bmp", any));
        assertTrue(PhotoAttachment.matchesAccept("*/*", null));
        // The unknown extension adds nothing, but the listed image/gif still matches.
        assertTrue(PhotoAttachment.matchesAccept("image/gif", PhotoAttachment.buildAcceptTypes("xyz9", "image/gif")));
    }

    @Test
    public void parseUploadResultForms() {
        // The nested data form uses the following: result true becomes 1, and thumb_width and
        // thumb_height are appended to thumb_url as "?w=90&h=60".
        UploadResult account = PhotoAttachment.parseUploadResult("{\"result\":true,\"result_text\":\"ok\",\"data\":"
                + "{\"id\":\"5\",\"url\":\"u\",\"dynamo_image_id\":\"d\",\"dynamo_video_id\":\"v\","
                + "\"thumbnail_url\":\"t\",\"thumb_url\":\"http://x/t.jpg\",\"thumb_width\":90,\"thumb_height\":60}}");
        assertEquals("1|ok|5|u|d|v|t|http://x/t.jpg?w=90&h=60", text(account));
        // The flat form keeps a numeric result of 2 and a thumb_url that already has a query.
        // Absent fields come back as empty strings.
        UploadResult plain = PhotoAttachment.parseUploadResult("{\"result\":2,\"result_text\":\"fine\",\"id\":\"6\","
                + "\"thumb_url\":\"http://x/a.jpg?w=1&h=2\"}");
        assertEquals("2|fine|6|||||http://x/a.jpg?w=1&h=2", text(plain));
        // With result false, the thumb url becomes just "?w=0&h=0".
        assertEquals("0|no||||||?w=0&h=0", text(PhotoAttachment.parseUploadResult("{\"result\":false,\"result_text\":\"no\"}")));
        // Text that is not JSON gives result 0 and null for every other field.
        assertEquals("0|null|null|null|null|null|null|null", text(PhotoAttachment.parseUploadResult("busy")));
    }

    private static String text(UploadResult r) {
        // Fields joined with "|". String concatenation prints null fields as "null", which the
        // expected strings rely on.
        return r.getResult() + "|" + r.getResultText() + "|" + r.getId() + "|" + r.getUrl() + "|" + r.getDynamoImageId()
                + "|" + r.getDynamoVideoId() + "|" + r.getThumbnailUrl() + "|" + r.getThumbUrl();
    }

    @Test
    public void editImageStartsEditForResult18() {
        Uri uri = Uri.fromFile(png);
        PhotoAttachment.editImage(activity, uri);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(18, started.requestCode);
        assertEquals(Intent.ACTION_EDIT, started.intent.getAction());
        assertEquals(uri, started.intent.getData());
        assertEquals("image/*", started.intent.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.intent.getFlags());
        PhotoAttachment.editImage(activity, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
