/*
 * Converts files and bitmaps to Base64 text and prepares images: a downscaled decode from a file
 * path, a uniquely named JPEG file in a fixed external-storage folder, and a crop request that
 * writes into such a file. doCrop depends on createImageFile, and both rely on storageDir, which
 * is fixed when the class loads. Failures mostly come back as null rather than as exceptions.
 */
package com.dd.manyteacherhall.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * bitmap / base64 相互转换
 *
 */
public class Base64FileUtils {


	/**
	 * Computed once at class load from the external storage root.
	 */
	public static File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "medicalmanage");

	public static String fileToBase64(File file) {
		String base64 = null;
		InputStream in = null;
		try {
			in = new FileInputStream(file);

			// The buffer is sized by available(), and encoding uses the count that read returns,
			// so only bytes actually read are encoded; any exception leaves the result null.
			byte[] bytes = new byte[in.available()];
			int length = in.read(bytes);
			base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return base64;
	}


	/**
	 * 默认个大小定义为720*1280下的压缩
	 *
	 * @param filePath 文件路径
	 * @return bitmap
	 */
	public  static Bitmap readBitmapFromFileDescriptor(String filePath) {
		return readBitmapFromFileDescriptor(filePath,720,1280);
	}

	public static Bitmap readBitmapFromFileDescriptor(String filePath,int maxWidth,int maxHeigth) {
		try {
			FileInputStream fis = new FileInputStream(filePath);
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inJustDecodeBounds = true;//只解码边界

			// With inJustDecodeBounds set, only outWidth and outHeight are filled, so the original
			// size is known without allocating pixels.
			BitmapFactory.decodeFileDescriptor(fis.getFD(), null, op);//读取边界,所有读取的边界是原始大小的宽高，填充op
			float srcWidth = op.outWidth;
			float srcHeight = op.outHeight;

			int inSampleSize = 1;
			// The sample size follows the longer side. Example: 4000x3000 against 720x1280 uses
			// the width, round(4000/720)=round(5.56)=6; a 600x1000 image stays at 1.
			if (srcHeight > maxHeigth || srcWidth > maxWidth) {//假如宽或者高大于最大值才进行原始图片压缩
				if (srcWidth > srcHeight) {
					inSampleSize = Math.round(srcWidth / maxWidth);
				} else {
					inSampleSize = Math.round(srcHeight / maxHeigth);
				}
			}

			op.inJustDecodeBounds = false;
			op.inSampleSize = inSampleSize;

			Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, op);
			fis.close();
			return bitmap;
		} catch (Exception e) {
			// Any failure, including a missing file, returns null.
			return null;
		}
	}


	public static File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		// createTempFile adds a unique run of characters between this prefix and .jpg, so two
		// calls in the same second still get different files.
		String imageFileName = "JPEG_" + timeStamp + "_";
		// mkdirs also creates any missing parent folders.
		if(!storageDir.exists())
			storageDir.mkdirs();
		File image = File.createTempFile(imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);

		return image;
	}

	//剪切图片
	public static String doCrop(Activity activity,Uri uri) {
		String filePath=null;
		File temp=null;
		try {
			temp=createImageFile();
		} catch (IOException e) {

		}
		// If the file could not be created, no crop is started and null is returned.
		if(temp!=null){
			filePath=temp.getAbsolutePath();
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", true);
			// aspectX aspectY 是宽高的比例，这里设置正方形/*顾名思义,就是固定宽高比例。你说你想横着裁剪就横着裁剪,想竖着裁剪就竖着裁剪，当然也可以不固定比例随意裁剪。剪切框可以像有弹力的皮筋随意拉伸~*/
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			intent.putExtra("scale", true);
			intent.putExtra("scaleUpIfNeeded", true);
			// return-data false asks the crop activity to write to the EXTRA_OUTPUT file instead
			// of returning a bitmap, so the caller reads the returned path once request code 1001
			// comes back.
			intent.putExtra("return-data", false);
			intent.putExtra("noFaceDetection", true);

			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			activity.startActivityForResult(intent,  1001);
		}
		return filePath;
	}


	@SuppressLint("NewApi")
	public static String bitmapToBase64(Bitmap bitmap) {
		if(bitmap==null)
			return null;
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// JPEG at quality 30 trades detail for a much shorter string; closing a
			// ByteArrayOutputStream keeps its bytes, so toByteArray still works after close.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);

			baos.flush();
			baos.close();

			byte[] bitmapBytes = baos.toByteArray();
			result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}


	public static String bitmaptoString(Bitmap bitmap){
		// 将Bitmap转换成字符串
		ByteArrayOutputStream bStream=new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect and the text is larger than
		// the one from bitmapToBase64.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
		byte[] bytes=bStream.toByteArray();
		return Base64.encodeToString(bytes,Base64.DEFAULT);
	}


}
