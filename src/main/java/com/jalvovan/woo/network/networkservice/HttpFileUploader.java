/*
 * Uploads an image or a file to one fixed URL as a single-part multipart/form-data POST and
 * returns the server's reply text. The constructor parses the URL once. Each upload method then
 * opens a connection and, when a stored token exists, adds an encrypted access token and its
 * timestamp header. It writes the part header, the bytes and the closing boundary, then reads the
 * reply into the shared responseString field and returns it. Errors are caught and logged or
 * ignored rather than thrown. Both methods block the calling thread, since run does nothing.
 */
package com.jalvovan.woo.network.networkservice;

import android.graphics.Bitmap;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class HttpFileUploader implements
		Runnable {
	
	/**
	 * Stays null if URL parsing fails in the constructor; each upload's openConnection then
	 * throws, the catch absorbs it, and the method returns responseString.
	 */
	URL connectURL;
	/**
	 * Shared by both methods and not reset at the start of a call, so after a caught exception a
	 * method returns whatever the previous call left here, or null on a new instance.
	 */
	String responseString;
	FileInputStream fileInputStream = null;
	
	public HttpFileUploader(String urlString) {
		try {
			connectURL = new URL(urlString);
		} catch (Exception ex) {

		}
	}

	public String startBitmapUploading(Bitmap bitmap, String fileName, final DataResponseListener dataResponseListener){
		try {
			HttpURLConnection conn = (HttpURLConnection) connectURL
					.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			String token = SharedPreferenceUtil.getInstance().getWooToken(WooApplication.getAppContext());

			if (token != null && !token.isEmpty()) {

				// Appends three zero digits to the millisecond clock, so 1234 ms becomes
				// "1234000". The same string is sent as the header value and also passed, as
				// bytes, to encryptWooToken.
				String TIME_OF_CALL = System.currentTimeMillis() + "" + "000";

				String encryptedWooToken = null;
				try {
					encryptedWooToken = WooUtility.encryptWooToken(token, TIME_OF_CALL.getBytes());
				} catch (InvalidKeyException e) {
					e.printStackTrace();
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				} catch (NoSuchPaddingException e) {
					e.printStackTrace();
				} catch (IllegalBlockSizeException e) {
					e.printStackTrace();
				} catch (BadPaddingException e) {
					e.printStackTrace();
				}
				conn.setRequestProperty("WOO_ACCESS_TOKEN", encryptedWooToken);
				conn.setRequestProperty("TIME_OF_CALL", TIME_OF_CALL);
			}
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setReadTimeout(10000);

			// The boundary is the literal "*****". Every boundary line below must use exactly this
			// text, with a leading "--" before each part and a trailing "--" after the last.
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
			
			
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.writeBytes("--" + "*****" + "\r\n");
			dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename="
					+ "\"" + fileName + "\"" + "\r\n");
			
			
			// The empty line ends the part headers; the payload bytes must follow it directly.
			dos.writeBytes("\r\n");

			
			int finalBytes = Math.min(bitmap.getByteCount(), 10000);
			byte[] dataToServer = new byte[finalBytes];
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Compresses the whole bitmap to JPEG at quality 100 in memory, then copies all of it
			// to the request body in one write.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			baos.writeTo(dos);
			
			dos.writeBytes("\r\n");
			dos.writeBytes("--" + "*****"
					+ "--" + "\r\n");
			
			baos.close();
			
			dos.flush();
			// On status 200 the reply is read line by line and joined with no separators, so its
			// newlines are dropped; any other status yields null.
			if (conn.getResponseCode() == 200) {
				InputStream responseStream = conn.getInputStream();
				BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(responseStream));
				String line = "";
				StringBuffer stringBuffer = new StringBuffer();
				while ((line = responseStreamReader.readLine()) != null) {
					stringBuffer.append(line + "");
				}
				responseString = stringBuffer.toString();
			} else {
				responseString = null;
			}
			
			dos.close();
		} catch (MalformedURLException e) {

		} catch (SocketTimeoutException e) {
			
		} catch (IOException e) {
		} catch (Exception e) {
			
		}
		
		return responseString;
	}
	
	public String startFileUploading(FileInputStream fileInputStream, final String fileName, final DataResponseListener dataResponseListener) {
		
		this.fileInputStream = fileInputStream;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) connectURL
					.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");

			String token = SharedPreferenceUtil.getInstance().getWooToken(WooApplication.getAppContext());

			if (token != null && !token.isEmpty()) {

				String TIME_OF_CALL = System.currentTimeMillis() + "" + "000";

				String encryptedWooToken = null;
				try {
					encryptedWooToken = WooUtility.encryptWooToken(token, TIME_OF_CALL.getBytes());
				} catch (InvalidKeyException e) {
					e.printStackTrace();
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				} catch (NoSuchPaddingException e) {
					e.printStackTrace();
				} catch (IllegalBlockSizeException e) {
					e.printStackTrace();
				} catch (BadPaddingException e) {
					e.printStackTrace();
				}
				conn.setRequestProperty("WOO_ACCESS_TOKEN", encryptedWooToken);
				conn.setRequestProperty("TIME_OF_CALL", TIME_OF_CALL);
			}
			
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

			dos.writeBytes("--" + "*****" + "\r\n");
			dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename="
					+ "\"" + fileName + "\"" + "\r\n");


			dos.writeBytes("\r\n");
			
			// Chunk sizes come from available() and are capped at 10000 bytes, so a stream
			// reporting 25000 bytes is read as 10000, 10000 and then 5000.
			int bytesAvailable = this.fileInputStream.available();

			int finalBytes = Math.min(bytesAvailable, 10000);
			
			byte[] buffer = new byte[finalBytes];

			int bytesRead = this.fileInputStream.read(buffer, 0, finalBytes);

			// The loop stops once read returns 0 or -1. When available() reports 0, the next read
			// asks for 0 bytes and returns 0, which also ends the loop.
			while (bytesRead > 0) {
				dos.write(buffer, 0, finalBytes);
				
				bytesAvailable = this.fileInputStream.available();
				
				finalBytes = Math.min(bytesAvailable, 10000);

				bytesRead = this.fileInputStream.read(buffer, 0, finalBytes);
			}

			dos.writeBytes("\r\n");
			dos.writeBytes("--" + "*****"
					+ "--" + "\r\n");

			this.fileInputStream.close();

			dos.flush();

			// The reply is read without checking the status. HttpURLConnection's getInputStream
			// throws IOException for error statuses, which the catch below logs. Each byte is cast
			// straight to a char, so multi-byte characters are not decoded.
			InputStream is = conn.getInputStream();
			int ch;
			StringBuffer sb = new StringBuffer();
			while ((ch = is.read()) != -1) {
				sb.append((char) ch);
			}
			responseString = sb.toString();
			dos.close();

		} catch (MalformedURLException ex) {
			Logs.i("test", "MalformedURLException is " + ex.getLocalizedMessage());
		} catch (IOException ioe) {
			Logs.i("test", "IOException is " + ioe.getLocalizedMessage());
		} catch (Exception e) {
			Logs.i("test", "Exception is " + e.getLocalizedMessage());
		} finally {
			// Runs on every path, including after an exception, so the connection is always
			// released here.
			if (null != conn) {
				conn.disconnect();
			}
		}
		return responseString;
	}

	@Override
	public void run() {
		
	}
}
