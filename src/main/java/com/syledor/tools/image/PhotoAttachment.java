/*
 * Prepares image attachments for upload by reading an image from a content URI, rotating it by the
 * media provider's orientation, and re-encoding it as JPEG or PNG into an in-memory buffer. Static
 * helpers build and check the list of accepted MIME types and turn the server's upload reply into
 * an UploadResult. Instance methods share state: loadAndCompress fills mimeType, displayName,
 * rotation, compressedSize and outputStream, and compressThumbnail and compressToLimit read
 * outputStream, so loadAndCompress must run before them. readUriBytes returns a separate raw copy
 * of the source and leaves outputStream unchanged.
 */
package com.syledor.tools.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.bean.UploadResult;
import com.syledor.tapatalkpro.bean.FileExtensions;
import com.syledor.tapatalkpro.net.ApiResponse;
import com.syledor.tapatalkpro.util.StringUtil;
import com.syledor.tools.net.JsonHelper;
import com.tapatalk.memurlarkafecom.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhotoAttachment {
	private Activity activity;
	private Uri uri = null;
	private Bitmap bitmap;
	private ByteArrayOutputStream outputStream;
	private int rotation = 0;
	private String mimeType;
	private String displayName;
	private String extension = "";
	private int compressedSize;
	private String tag;
	/**
	 * Built once when the class loads, from the external storage root plus a fixed file name.
	 */
	public static String tempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "tmpPhoto.jpg";

   /**
    * Asks any activity that handles ACTION_EDIT to open the image, with request code 18, so the
    * edited result comes back to the caller's onActivityResult under that code. The read grant
    * lets the editor open the URI. A null uri does nothing, and a failed launch shows a toast
    * instead of throwing.
    */
   public static void editImage(Activity activity, Uri uri) {
       Intent newIntent = new Intent(Intent.ACTION_EDIT);
       if (uri != null) {
      	 newIntent.setDataAndType(uri, "image/*");
      	 newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
           try {
              activity.startActivityForResult(newIntent, 18);
           } catch (Exception e) {
           	Toast.makeText(activity, activity.getString(R.string.uploadattchment_nofileselection), Toast.LENGTH_SHORT).show();
           }
       }
	}
   
    public static boolean matchesAccept(String mimeType, String[] attachmentAccepts) {
    	boolean anyMatched = false;
    	
		if (mimeType.equals("*/*")) {
			anyMatched = true;
		} else if (attachmentAccepts != null) {
	        for (int i = 0; i < attachmentAccepts.length; i++) {
	            if (attachmentAccepts[i].equals(mimeType) || attachmentAccepts[i].equals("*/*")) {
	            	anyMatched = true;
	            	break;
	            }
	        }
		}
		
        return anyMatched;
    }
    
    // build array of accepted attachment types
    public static String[] buildAcceptTypes(String exts, String mime) {
    	// Stays null when both inputs are empty, so callers get null rather than an empty array.
    	String[] acceptedTypes = null;
    	
    	List<String> listAccept = new ArrayList<String>();
        // Either wildcard form in exts ends the method early and ignores mime completely.
        if ("all extensions".equalsIgnoreCase(exts) || "*".equals(exts)) {
        	acceptedTypes = new String[] { "*/*" };
        } else {
	        // add individual extensions and mimetypes
            if (!StringUtil.isEmpty(exts)) {
	            if (exts.contains(",")) {
	            	listAccept.addAll(StringUtil.splitByComma(exts));
	            } else {
	            	listAccept.add(exts);
	            }
	        }
            if (!StringUtil.isEmpty(mime)) {
	            if (mime.contains(",")) {
	            	List<String> listMime = StringUtil.splitByComma(mime);
	            	for (String item : listMime) {
	            		// Duplicates are compared before conversion to MIME types, so an extension
	            		// and its MIME type can both remain. Entries split from exts are not
	            		// checked against each other.
	            		if (!listAccept.contains(item)) {
	            			listAccept.add(item);
	            		}
	            	}
	            } else {
		            if (!listAccept.contains(mime)) {
		            	listAccept.add(mime);
		            }
	            }
	    	}
            if (!StringUtil.isEmptyList(listAccept)) {
    	    	acceptedTypes = new String[listAccept.size()];
    			for (int i = 0; i < listAccept.size(); i ++) {
		            // Example: exts "jpg,png" and mime "image/png" give [jpg, png, image/png], and
		            // each entry then goes through toMimeType.
		            acceptedTypes[i] = FileExtensions.toMimeType(listAccept.get(i));
		        }
            }
        }
                
        return acceptedTypes;
    }
    
	/**
	 * Accepts two reply shapes. The first is an ApiResponse wrapper whose data object holds the
	 * fields. When that parse fails, is unsuccessful or has no data, the whole string is read as
	 * one flat JSON object. If that also throws JSONException, the UploadResult is returned with
	 * only its default values.
	 */
	public static UploadResult parseUploadResult(String result) {
		UploadResult ur = new UploadResult();
		
		ApiResponse response = ApiResponse.parse(result);
		if (response != null && response.isSuccess() && response.getData() != null) {
			JsonHelper helper = new JsonHelper(response.getData());
			// isSuccess is already known to be true here, so the result is always 1.
			ur.setResult(response.isSuccess() ? 1 : 0);			
			ur.setResultText(response.getResultText());
			ur.setId(helper.optString("id", ""));							
			ur.setUrl(helper.optString("url", ""));			
			ur.setDynamoImageId(helper.optString("dynamo_image_id", ""));
			ur.setDynamoVideoId(helper.optString("dynamo_video_id", ""));
			ur.setThumbnailUrl(helper.optString("thumbnail_url", ""));
  			String thumbUrl = helper.optString("thumb_url", "");
  			// matches needs the whole string to match, so the size query has to end the URL.
  			// "a/t.jpg?w=120&h=90" is kept as it is. "a/t.jpg" with thumb_width 120 and
  			// thumb_height 90 becomes that same string. A missing thumb_url gives "?w=0&h=0".
  			if (thumbUrl.matches(".*\\?w=\\d+&h=\\d+")) {
  				ur.setThumbUrl(thumbUrl);
  			} else {
	  			ur.setThumbUrl(thumbUrl + "?w=" + helper.optInteger("thumb_width", 0).intValue() + "&h=" + helper.optInteger("thumb_height", 0).intValue());
	        }
        }
	      else {
	    	try {
	   			JSONObject json = new JSONObject(result);

	  			JsonHelper helper = new JsonHelper(json);
	  			// In this fallback shape the numeric result comes straight from the reply and is
	  			// not forced to 1.
	  			ur.setResult(helper.getInteger("result"));
	  			ur.setResultText(helper.optString("result_text", ""));									
	   			ur.setId(helper.optString("id", ""));							
	  			ur.setUrl(helper.optString("url", ""));						
	  			ur.setDynamoImageId(helper.optString("dynamo_image_id", ""));
	  			ur.setDynamoVideoId(helper.optString("dynamo_video_id", ""));
	  			ur.setThumbnailUrl(helper.optString("thumbnail_url", ""));												
	  			String thumbUrl = helper.optString("thumb_url", "");
	  			if (thumbUrl.matches(".*\\?w=\\d+&h=\\d+")) {
	  				ur.setThumbUrl(thumbUrl);
	  			} else {
	  				ur.setThumbUrl(thumbUrl + "?w=" + helper.optInteger("thumb_width", 0).intValue() + "&h=" + helper.optInteger("thumb_height", 0).intValue());
	  			}
	    	} catch (JSONException e1) {
	    		e1.printStackTrace();
	    	}
	     }
		
		return ur;
	}

	public PhotoAttachment(Activity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}
	
	/**
	 * Decodes the bytes produced by loadAndCompress at a reduced sample size, scales the longer
	 * side to 256 pixels for XF or IP forums and to 90 otherwise, and writes the result as JPEG at
	 * quality 90. The decoded thumbnail replaces the bitmap field and its size replaces
	 * compressedSize.
	 */
	public ByteArrayOutputStream compressThumbnail(ForumStatus forumStatus) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] bt = outputStream.toByteArray();
		Matrix matrix = new Matrix();
		int sample=bt.length/70000;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Example: 1,400,000 bytes gives sample 20, sqrt 4.47, so inSampleSize is 5.
		opts.inSampleSize = (int)Math.sqrt(sample)+1;
		bitmap = BitmapFactory.decodeByteArray(bt, 0,
				bt.length, opts);
		int maxSize = 90;
		int initSizeW = bitmap.getWidth();
		int initSizeH = bitmap.getHeight();
		float scaleWidth = 1f;
		float scaleHeight = 1f;
        if (forumStatus.isXF() || forumStatus.isIP()) {
        	maxSize = 256;
        	// Square images take the height branch. Example: a 1000x600 decode on a non-XF forum
        	// scales by 0.09 to 90x54. Images already smaller than maxSize are scaled up.
        	if (initSizeW > initSizeH) {
        		scaleWidth = ((float) maxSize) / initSizeW;
            	scaleHeight = scaleWidth;
        	} else
        	{
        		scaleHeight = ((float) maxSize) / initSizeH;
            	scaleWidth = scaleHeight;
        	}
        } else {
        	if (initSizeW > initSizeH) {
        		scaleWidth = ((float) maxSize) / initSizeW;
            	scaleHeight = scaleWidth;
        	} else
        	{
        		scaleHeight = ((float) maxSize) / initSizeH;
            	scaleWidth = scaleHeight;
        	}
        }
			
			// The bytes read here were already turned by loadAndCompress, so no rotation is applied.
			matrix.postScale(scaleWidth, scaleHeight);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, initSizeW,
					initSizeH, matrix, true);
			bitmap.compress(CompressFormat.JPEG, 90, out);
		compressedSize = out.size();
		return out;
	}
	
	/**
	 * Reads the provider's metadata and then picks one of three encodings: a full decode at
	 * quality 85 for small sources, a 1024-bounded load at quality 70 when a byte limit applies,
	 * or a 1024-bounded load clamped to 1024 per side at quality 70.
	 */
	public void loadAndCompress(int size) { // size will be used to limit compression
		if (uri != null) {
			// gather info about this URI from the media provider, if available
			String[] proj = {MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DISPLAY_NAME,
					MediaStore.Images.Media.SIZE,
					MediaStore.Images.Media.ORIENTATION};
			Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
			
			if (cursor != null && cursor.moveToFirst()) {
				mimeType = cursor.getString(0);
				displayName = cursor.getString(1);
				// The provider's size is only used while compressedSize is still 0. On a repeat
				// call the previous output size decides the branch below.
				if (compressedSize == 0) {
					compressedSize = cursor.getInt(2);
				}
				try {
					// Some providers have no orientation column. That failure leaves the image
					// unrotated rather than stopping the load.
					rotation = cursor.getInt(3);
				} catch (Exception e) {
					e.printStackTrace();
					rotation = 0;
				}
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			
			InputStream stream = null;
			try {
			
				stream = activity.getContentResolver().openInputStream(uri);
				
	    		if (bitmap != null && !bitmap.isRecycled()) {
	    			bitmap.recycle();
	    		}
			
				outputStream = new ByteArrayOutputStream();
				// Example: a provider size of 80,000 with size 200,000 takes this full-decode
				// path. A size of 0 always sends the image to the sampled path.
				if (compressedSize < 102400 && compressedSize < size) {
					bitmap = BitmapFactory.decodeStream(stream);
					
					if (rotation!= 0 && rotation % 360!=0) {
						Matrix matrix = new Matrix();
						matrix.postRotate(rotation);
						int oldWidth = bitmap.getWidth();
						int oldHeight = bitmap.getHeight();
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth,oldHeight, matrix,true);
					}
					// PNG is only kept when an extension has been set through setExtension and the
					// provider reports image/png. The empty default extension forces JPEG.
					if (!StringUtil.isEmpty(extension) &&
						"image/png".equals(mimeType)) {
						bitmap.compress(CompressFormat.PNG, 85, outputStream);
					} else {
						bitmap.compress(CompressFormat.JPEG, 85, outputStream);
					}
				} else {
		            BitmapFactory.Options opts = new BitmapFactory.Options();
		            // Example: 2,000,000 bytes gives 2000000/71680 = 27, sqrt 5.19, so
		            // inSampleSize is 6. The bitmap field keeps this sampled, rotated decode,
		            // while the bytes written below come from the separate 1024-bounded load.
		            int sample = compressedSize / (1024 * 70);
		            opts.inSampleSize = (int)Math.sqrt(sample)+1;
		            bitmap = BitmapFactory.decodeStream(stream, null, opts);
		            
					if (rotation != 0) {
						Matrix matrix = new Matrix();						
						int oldWidth = bitmap.getWidth();
						int oldHeight = bitmap.getHeight();
						matrix.postRotate(rotation);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix,true);
					}

		            if (stream != null) {
		            	stream.close();
		            }
		            // The decode above has read the first stream, so a fresh one is opened. It is
		            // closed after the output size is recorded.
		            stream = activity.getContentResolver().openInputStream(uri);
		            
		            // Example: size 200,000 with a source of 500,000 takes this branch. Limits of
		            // 1, or of 300 KB and above, fall to the clamping branch.
		            if (compressedSize > size && size < (1024 * 300) && size > 1) {
		            	Bitmap bmpFullSize = StringUtil.loadScaledBitmap(activity, uri, 1024, 1024);
			            if( outputStream!=null ) {
			            	outputStream.close();
			            }
		            	outputStream = new ByteArrayOutputStream();
						if (rotation != 0) {
							Matrix matrix = new Matrix();
							int oldWidth = bmpFullSize.getWidth();
							int oldHeight = bmpFullSize.getHeight();
							matrix.postRotate(rotation);
							bmpFullSize = Bitmap.createBitmap(bmpFullSize, 0, 0, oldWidth,oldHeight, matrix,true);
						}
							if (!StringUtil.isEmpty(extension) &&
								"image/png".equals(mimeType)) {
								bmpFullSize.compress(CompressFormat.PNG, 70, outputStream);
							} else {	
								bmpFullSize.compress(CompressFormat.JPEG, 70, outputStream);
							}
							bmpFullSize.recycle();
		            } else {
						Bitmap bmpFullSize = StringUtil.loadScaledBitmap(activity, uri, 1024, 1024);
						if (rotation != 0) {
							Matrix matrix = new Matrix();
							int oldWidth = bmpFullSize.getWidth();
							int oldHeight = bmpFullSize.getHeight();
							matrix.postRotate(rotation);
							bmpFullSize = Bitmap.createBitmap(bmpFullSize, 0, 0, oldWidth,oldHeight, matrix,true);
						}
						
		            	// scale down further if needed
		            	double scale = 1d;
		            	// The smaller of 1024/height and 1024/width wins, because the width test
		            	// only lowers scale. Example: 2048x1536 gives 0.667 from the height and
		            	// 0.5 from the width, so the result is 1024x768.
		            	if (bmpFullSize.getHeight() > 1024) {
		            		scale = 1024d / bmpFullSize.getHeight();		            		
		            	}
		            	if (bmpFullSize.getWidth() > 1024 && scale > 1024d / bmpFullSize.getWidth()) {
		            		scale = 1024d / bmpFullSize.getWidth();		            		
		            	}
		            	if (scale < 1d) {
			            	bmpFullSize = Bitmap.createScaledBitmap(bmpFullSize, 
			            			(int)Math.round(bmpFullSize.getWidth() * scale), 
			            			(int)Math.round(bmpFullSize.getHeight() * scale), true);
		            	}
			            if( outputStream!=null ) {
			            	outputStream.close();
			            }
		            	outputStream = new ByteArrayOutputStream();
						if (!StringUtil.isEmpty(extension) &&
							"image/png".equals(mimeType)) {
							bmpFullSize.compress(CompressFormat.PNG, 70, outputStream);
						} else {	
							bmpFullSize.compress(CompressFormat.JPEG, 70, outputStream);
						}
						bmpFullSize.recycle();
		            }
				}
				
				// The encoded length replaces the provider's size, so getSize reports the bytes to
				// be uploaded.
				compressedSize = outputStream.size();
				
				stream.close();			
			} catch (Exception e) {
				e.printStackTrace();
				// A failed load keeps the size of what was written, not the source file's size.
				compressedSize = outputStream == null ? 0 : outputStream.size();
			} finally {
				// Covers the case where an exception skips the close above.
				try { if (stream != null) stream.close(); } catch(IOException e) { e.printStackTrace(); }
			}
		}
	}
	
	/**
	 * Holds the byte count of whichever of these ran last: the provider metadata, loadAndCompress,
	 * compressThumbnail, readUriBytes or compressToLimit.
	 */
	public int getSize() {
		return compressedSize;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public String getTag() {
		return tag;
	}
	
	public void closeStream(){
		if(outputStream != null) {
			try { outputStream.close(); } catch(IOException e) { e.printStackTrace(); }
		}
	}
	
	/**
	 * Must be called before loadAndCompress for PNG output to be possible.
	 */
	public void setExtension(String extension) {
		this.extension = extension;
	}
	
	/**
	 * Copies the source bytes in 1 KB chunks without decoding or rotating them. If opening or
	 * reading fails, it returns whatever was copied, which may be nothing, and sets compressedSize
	 * to that length.
	 */
	public ByteArrayOutputStream readUriBytes() {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		try {
			InputStream inputStream = activity.getContentResolver().openInputStream(
					uri);
			int length = 0;
			while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
				outputStream.write(buffer, 0, length); 
			}
			outputStream.flush();
			inputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		compressedSize = outputStream.size();
		return outputStream;

	}

	public String getMimeType() {
		return mimeType;
	}
	
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	/**
	 * Returns null when the URI cannot be opened. The caller owns and must close the stream it
	 * returns.
	 */
	public InputStream openStream() {
		InputStream inputStream = null;
		try {
			inputStream = activity.getContentResolver().openInputStream(
					uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return inputStream;
	}

	/**
	 * Stays null until loadAndCompress has run.
	 */
	public ByteArrayOutputStream getOutputStream(){
		return outputStream;
	}
	
	public Uri getUri() {
		return uri;
	}

	/**
	 * Re-encodes the loadAndCompress output as JPEG at quality 80 when it is 300,000 bytes or
	 * larger. The new buffer is returned but not stored in outputStream, so getOutputStream still
	 * returns the earlier bytes.
	 */
	public ByteArrayOutputStream compressToLimit() {
		int maxSize = 300000;
		if( outputStream.size() < maxSize ) {
			compressedSize = outputStream.size();
			return outputStream;  // uploaded attachment is already small enough to not be compressed.
		}
		
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Integer division comes first. Example: 1,000,000 bytes gives 3 + 1 = 4, cbrt 1.587, so
		// inSampleSize is 2. Anything below 600,000 bytes gives cbrt(2), so inSampleSize is 2.
		opt.inSampleSize = (int)(Math.ceil(Math.cbrt(outputStream.size() / maxSize + 1)));
		byte[] bytes = outputStream.toByteArray();
		try {
			// The encoded bytes were copied above. Closing a ByteArrayOutputStream keeps its bytes,
			// so they can still be returned below when the decode fails.
			outputStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			bitmap = BitmapFactory.decodeByteArray(bytes, 0,bytes.length, opt);
		} catch (OutOfMemoryError e) {
			// An out-of-memory decode is treated like a failed decode, and the encoded bytes are
			// returned below.
			bitmap = null;
			System.gc();
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When the decode fails, the encoded bytes are returned as they are, not an older bitmap.
		if (bitmap == null) {
			compressedSize = outputStream.size();
			return outputStream;
		}

		ByteArrayOutputStream newout = new ByteArrayOutputStream();
		bitmap.compress(CompressFormat.JPEG, 80, newout); 	
		compressedSize = newout.size();
		return newout;
	}
}
