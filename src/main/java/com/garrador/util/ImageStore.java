/*
 * Stores camera frames and derived images as files. setupPaths builds every storage path from a
 * Context; saveFrameHigh and saveFrameLow turn YUV frames into numbered JPEGs through UvcInputAPI;
 * the other helpers read, write, watermark, decode and delete files. All state is static and
 * shared. frameIndex names the next frame file, and picPaths keeps the newest frame paths, capped
 * at GarraDorConfig.getMaxPicCount(). setupPaths must run before a frame is saved, because
 * saveFrameAt builds its path from dravelinDir and ensureDirectory cannot accept a null path.
 */
package com.garrador.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import com.dravelin.matching.UvcInputAPI;
import com.garrador.config.GarraDorConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unused" })
public class ImageStore {

	private static String logDir;
	private static Context appContext;
	private static String sdcardRoot; // sdcard目录路径
	private static String sdkDataDir;
	private static String dravelinDir;
	private static String bestPicCopyPath;
	private static String bestPicSuoPath;
	private static String bestPicPath;
	private static String recordPath;
	private static int savedCount = 0;
	// Number used for the next frame file name; saveFrameHigh and saveFrameLow share it.
	private static int frameIndex = 0;
	private static List<String> picPaths = new ArrayList<String>();
	// These arrays are sized once, when the class loads, from the config value at that moment (5
	// by default).
	private static float pixelScore[] = new float[GarraDorConfig.getMaxPicCount()];
	private static int suoIndex[] = new int[GarraDorConfig.getMaxPicCount()];
	private static float maxIndex[] = new float[GarraDorConfig.getMaxPicCount()];
	private static float rMinSort[] = new float[GarraDorConfig.getMaxPicCount()];
	private static SaveListener saveListener;
	private static final String TAG = "c";

	static {
		// Sets sdcardRoot at class load so getSdcardRoot has a value even before setupPaths runs.
		sdcardRoot =  Environment.getExternalStorageDirectory().getPath();
	}
	
	
	
	// Needs setContext or setupPaths first. Resources.getIdentifier returns 0 when no resource
	// matches.
	public static int getResourceId(String resType, String name) {
		return	getAppContext().getResources().getIdentifier(name, resType, getAppContext().getPackageName());
	}

	// mkdirs also creates missing parents; the File is returned whether or not creation succeeded.
	public static File ensureDirectory(String dirPath) {
		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static void setupPaths(Context context) {
		// Stores the context that getResourceId later reads.
		setContext(context);
		sdcardRoot =  Environment.getExternalStorageDirectory().getPath();
		// dravelinDir ends in "/" and File.separator is added again, which gives paths like
		// ".../dravelin//bestPic.jpg". java.io.File accepts the repeated separator.
		dravelinDir = context.getCacheDir().getPath()	+ "/dravelin/";
		sdkDataDir = context.getFilesDir().getAbsolutePath() + File.separator + "sdkdata";
		// Only this path and logDir are under external storage; the other files go in the app
		// cache directory.
		bestPicPath = sdcardRoot + File.separator + "Best_pic.jpg";
		bestPicCopyPath = dravelinDir + File.separator + "bestPic.jpg";
		recordPath = dravelinDir + File.separator + "record.avi";
		bestPicSuoPath = dravelinDir + File.separator + "bestPicsuo.jpg";
		logDir = sdcardRoot + File.separator + "facelivedetection" + File.separator + "Log" + File.separator;
	}

	/**
	 * Writes the bitmap as JPEG, lowering the quality in steps of 10 until it is at most maxSize KB.
	 * @param image
	 * @param maxSize size limit in KB
	 * @param outPath
	 */
	public static void saveJpegUnderSize(Bitmap image, int maxSize, String outPath) {
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			int options = 100;
			image.compress(Bitmap.CompressFormat.JPEG, options, stream);
			// Integer division lets up to 1023 extra bytes through: 102,500 bytes / 1024 = 100,
			// which is not > 100, so a limit of 100 accepts it.
			while (stream.toByteArray().length / 1024 > maxSize) {
				// Discards the previous attempt so only the final encoding is written to the file.
				stream.reset();
				options -= 10;
				image.compress(Bitmap.CompressFormat.JPEG, options, stream);
			}

			// Opening the stream replaces any existing file at outPath.
			FileOutputStream fos = new FileOutputStream(outPath);
			try {
				stream.writeTo(fos);
			} finally {
				fos.close();
			}
			stream.flush();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the file at imagePath with the bitmap as JPEG of quality 80.
	 * @param image
	 * @param imagePath
	 */
	private static void saveBitmap(Bitmap image, String imagePath) {
		// A null image or path is ignored and no file is touched.
		if (image == null || imagePath == null) {
			return;
		}
		File file = new File(imagePath);
		if (file.exists()) {
			file.delete();
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// For a recycled bitmap the old file is already deleted and the stream has created an
			// empty file, which stays.
			if (image.isRecycled() == false) {
				if (image.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
					fos.flush();
					fos.close();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (fos != null) {
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Draws txtStr onto the image at the corner chosen by lable (or at all four corners) and
	 * overwrites the image file.
	 * @param imagePath
	 * @param txtStr
	 * @param lable
	 */
	public static void saveWatermarked(String imagePath, String txtStr, int[] lable) {
		String pngPath = null;
		Bitmap resizedSrc = null;
		Bitmap resizedIcon = null;

		if (Validator.isNotEmpty(imagePath)) {
			resizedSrc = decodeBitmapFile(imagePath);
		}

		if (Validator.isNotEmpty(pngPath)) {
			resizedIcon = decodeBitmapFile(pngPath);
		}

		if (resizedSrc == null) {
			return;
		}
		int width = resizedSrc.getWidth();
		int height = resizedSrc.getHeight();
		// Counts characters; multiplied by the 32 px text size, it estimates the text width for
		// right-side placement.
		int strWidth = txtStr == null ? 0 : txtStr.length();
		Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawBitmap(resizedSrc, 0, 0, null);
		Paint paint = new Paint();

		if (resizedIcon != null) {
			paint.setAlpha(50);
			canvas.drawBitmap(resizedIcon, width - resizedIcon.getWidth() + 5, height - resizedIcon.getHeight() + 5,
					paint);
		}

		if (txtStr != null) {
			paint.setColor(Color.RED);
			paint.setTextSize(32);
			// The first of 0, 3, 1 and 2 that Validator.containsInt reports for lable picks one
			// corner; if none matches, the text is drawn at all four corners.
			if (Validator.containsInt(lable, 0)) {
				canvas.drawText(txtStr, 10, 32, paint);
			} else if (Validator.containsInt(lable, 3)) {
				canvas.drawText(txtStr, 10, height - 10, paint);
			} else if (Validator.containsInt(lable, 1)) {
				// For example, width 480 and "ABC" give x = 480 - 3*32 - 10 = 374.
				canvas.drawText(txtStr, width - strWidth * 32 - 10, 32, paint);
			} else if (Validator.containsInt(lable, 2)) {
				canvas.drawText(txtStr, width - strWidth * 32 - 10, height - 10, paint);
			} else {
				canvas.drawText(txtStr, 10, 32, paint);
				canvas.drawText(txtStr, 10, height - 10, paint);
				canvas.drawText(txtStr, width - strWidth * 32 - 10, 32, paint);
				canvas.drawText(txtStr, width - strWidth * 32 - 10, height - 10, paint);
			}
		}
		canvas.save(31);
		canvas.restore();
		// Only the decoded source is recycled here; newBitmap is passed to saveBitmap and is not
		// recycled.
		resizedSrc.recycle();
		saveBitmap(newBitmap, imagePath);
	}

	/**
	 * Converts a 480x640 YUV frame to RGB and stores it as a JPEG of at most 100 KB.
	 */
	public static synchronized void saveFrameHigh(byte[] yuv) {
		// Clears saveListener on each call; saveFrameLow leaves it unchanged.
		saveListener = null;
		byte[] data = null;
		// When UvcInputAPI.enabled is false, nothing is saved and frameIndex does not advance.
		if (UvcInputAPI.enabled) {
			data = newFrameBuffer();
			UvcInputAPI.UVCYuvtoRgb(480, 640, yuv, data);
			// The third argument is the size limit in KB for saveJpegUnderSize: 100 here and 20 in
			// saveFrameLow.
			saveFrameAt(data, frameIndex, 100);
			frameIndex++;
		}
	}

	

	
	// Called only from the two synchronized save methods, so updates to picPaths are serialized.
	private static void saveFrameAt(byte[] rgb, int index, int quality) {
		ByteBuffer buffer = ByteBuffer.wrap(rgb);
		// A 480x640 ARGB_8888 bitmap takes 480*640*4 = 1,228,800 bytes, exactly the size of a
		// newFrameBuffer array.
		Bitmap bmp = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
		bmp.copyPixelsFromBuffer(buffer);
		ensureDirectory(dravelinDir);
		String path = dravelinDir + File.separator + index + ".jpg";
		saveJpegUnderSize(bmp, quality, path);
		
		// With the default cap of 5, saving the sixth frame drops the oldest path from the list;
		// its file stays on disk.
		if (picPaths.size() >= GarraDorConfig.getMaxPicCount()) {
			picPaths.remove(0);
		}
		
		picPaths.add(path);
	}

	/**
	 * Writes the bytes to the file at filePath.
	 * @param data
	 * @param filePath
	 */
	public static void writeBytesToFile(byte[] data, String filePath) {
		if (data == null || filePath == null) {
			return;
		}

		FileOutputStream stream = null;
		ByteArrayInputStream byteArrayInputStream = null;
		// Chunk size for each copy; only the n bytes actually read are written.
		int unitLen = 8019;
		byte[] buffer = new byte[unitLen];

		try {
			byteArrayInputStream = new ByteArrayInputStream(data);
			stream = new FileOutputStream(filePath);
			int n;
			while ((n = byteArrayInputStream.read(buffer, 0, unitLen)) > 0) {
				stream.write(buffer, 0, n);
			}
			stream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (byteArrayInputStream != null) {
				try {
					byteArrayInputStream.close();
				} catch (Exception e) {
				}
			}
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Allocates a buffer for one 640x480 RGBA frame.
	 * @return
	 */
	public static byte[] newFrameBuffer() {
		// 640*480*4 = 1,228,800 bytes, four bytes per pixel.
		int len = 640 * 480 * 4;
		return new byte[len];
	}

	public static String getSdcardRoot() {
		return sdcardRoot;
	}

	public static void setContext(Context context) {
		appContext = context;
	}

	// Accepts a file or a directory path; an empty path or a path that does not exist is ignored.
	public static void deleteRecursively(String dataPath) {
		if (!Validator.isNotEmpty(dataPath)) {
			return;
		}
		
		File dir = null;
		String fileName = null;
		if (Validator.isNotEmpty(fileName)) {
			dir = new File(dataPath + File.separator + fileName);
		} else {
			dir = new File(dataPath);
		}

		if (!dir.exists()) {
			return;
		}
		
		if (dir.isFile()) {
			dir.delete();
		} else if (dir.isDirectory()) {
			// Each direct entry is deleted, then the directory itself. File.delete removes a
			// directory only when it is empty.
			File[] files = dir.listFiles();
			int len = files.length;
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					File tempFile = files[i];
					tempFile.delete();
				}
			}
			dir.delete();
		}
	}

	/**
	 * Converts a 480x640 YUV frame to RGB and stores it as a JPEG of at most 20 KB.
	 */
	public static synchronized void saveFrameLow(byte[] yuv) {
		byte[] data = null;
		if (UvcInputAPI.enabled) {
			data = newFrameBuffer();
			UvcInputAPI.UVCYuvtoRgb(480, 640, yuv, data);
			saveFrameAt(data, frameIndex, 20);
			frameIndex++;
		}
	}

	public static String getDravelinDir() {
		return dravelinDir;
	}

	/**
	 * Reads the whole file into a byte array.
	 * @param filePath
	 * @return
	 */
	public static byte[] readFileBytes(String filePath) {
		// Returns null if the file is missing or cannot be read.
		FileInputStream in = null;
		byte[] data = null;

		try {
			File file = new File(filePath);
			in = new FileInputStream(file);
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			data = byteArrayOutputStream.toByteArray();
			byteArrayOutputStream.close();
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		return data;

	}

	/**
	 * Decodes the image file into an ARGB_8888 Bitmap.
	 * @param imagePath
	 * @return
	 */
	public static Bitmap decodeBitmapFile(String imagePath) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(imagePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A missing file gives null instead of an exception.
			return null;
		}
		BufferedInputStream bis = new BufferedInputStream(fis);
		BitmapFactory.Options inOpts = new BitmapFactory.Options();
		inOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try {
			// BitmapFactory.decodeStream returns null for data it cannot decode; the finally block
			// closes the stream in every case.
			return BitmapFactory.decodeStream(bis, null, inOpts);
		} finally {
			try {
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Returns the live list, so later frame saves show up in it.
	public static List<String> getPicPaths() {
		return picPaths;
	}

	/**
	 * reset count for save pictures.
	 */
	public static void resetSavedCount() {
		savedCount = 0;
	}

	/**
	 * path like sdcardRoot/facelivedetection/Log/
	 * @return
	 */
	public static String getLogDir() {
		return logDir;
	}

	// After a reset, the next frame overwrites 0.jpg, and picPaths can then hold the same path
	// twice.
	public static void resetFrameIndex() {
		frameIndex = 0;
	}

	private static Context getAppContext() {
		return appContext;
	}

   
   

}
