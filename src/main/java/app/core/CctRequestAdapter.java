/*
 * Bundles seven unrelated callbacks behind one class: each constructor stores its argument in
 * target and records a kind number, and each interface method casts target back to the type it
 * expects, so calling a method on an instance built by a different constructor fails with
 * ClassCastException. The central path is apply, which POSTs a gzip-compressed JSON batch and
 * turns the outcome into an HttpResponse holding a status code, an optional redirect URL and a
 * next-request delay. The other methods score codec support, label a search tab, recycle decoder
 * output buffers, store a native crash component, report session errors and delete a session's
 * report files after upload.
 */
package app.core;

import android.app.Activity;
import android.util.Log;

import androidx.core.util.Consumer;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.home.SearchActivity;

import cct.CctTransportBackend;
import codec.CodecInfo;
import codec.CodecUtil;
import crash.ReportResult;
import crash.ReportUploader;
import decoder.OutputBuffer;
import json.JsonDataEncoder;
import media.TrackFormat;
import model.ResponseParser;
import ndk.NativeComponent;
import ndk.NativeComponentHolder;
import persistence.FileStore;
import persistence.SessionFileFilter;
import queue.QueuedDecoder;
import session.SessionEvents;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class CctRequestAdapter implements Function, Consumer, CodecUtil.ScoreProvider, OutputBuffer.Owner,
		Deferred.DeferredHandler, Continuation, TabLayoutMediator.TabConfigurationStrategy {
	/**
	 * Identifies which constructor built this instance, and so which type target holds.
	 */
	public final int kind;
	/**
	 * Receiver for every callback; its runtime type must match the method being invoked.
	 */
	public final Object target;

	public CctRequestAdapter(QueuedDecoder decoder) {
		this.kind = 5;
		this.target = decoder;
	}

	public CctRequestAdapter(SearchActivity activity) {
		this.kind = 8;
		this.target = activity;
	}

	public CctRequestAdapter(NativeComponentHolder holder) {
		this.kind = 6;
		this.target = holder;
	}

	public CctRequestAdapter(ReportUploader uploader) {
		this.kind = 7;
		this.target = uploader;
	}

	public CctRequestAdapter(CctTransportBackend backend) {
		this.kind = 1;
		this.target = backend;
	}

	public CctRequestAdapter(TrackFormat format) {
		this.kind = 4;
		this.target = format;
	}

	public CctRequestAdapter(Exception error) {
		this.kind = 0;
		this.target = error;
	}

	/**
	 * Forwards the stored exception to a session listener; only valid for instances built from an
	 * Exception.
	 */
	@Override
	public void accept(Object obj) {
		((SessionEvents.Listener) obj).onError((Exception) this.target);
	}

	@Override
	public Object apply(Object httpRequest) throws IOException {
		CctTransportBackend backend = (CctTransportBackend) this.target;
		CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) httpRequest;
		Objects.requireNonNull(backend);
		Logging.d("CctTransportBackend", "Making request to: %s", request.url);
		HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
		// Connect timeout is fixed at 30 seconds, while the read timeout comes from the backend.
		httpURLConnection.setConnectTimeout(30000);
		httpURLConnection.setReadTimeout(backend.readTimeout);
		httpURLConnection.setDoOutput(true);
		// Redirects are not followed automatically, so a 301, 302 or 307 can be returned to the
		// caller with its Location below.
		httpURLConnection.setInstanceFollowRedirects(false);
		httpURLConnection.setRequestMethod("POST");
		httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
		httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
		httpURLConnection.setRequestProperty("Content-Type", "application/json");
		httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
		String apiKey = request.apiKey;
		// The API key header is sent only when the request carries one.
		if (apiKey != null) {
			httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
		}
		// Resources close in reverse order, so the gzip stream writes its trailer before the
		// connection's output stream is closed.
		try (OutputStream outputStream = httpURLConnection.getOutputStream();
				OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
			DataEncoder encoder = backend.dataEncoder;
			BatchedLogRequest body = request.requestBody;
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
			((JsonDataEncoder) encoder).encode(body, writer);
		} catch (ConnectException | UnknownHostException e) {
			Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
			return new CctTransportBackend.HttpResponse(500, null, 0);
		} catch (EncodingException | IOException e) {
			Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
			return new CctTransportBackend.HttpResponse(400, null, 0);
		}
		int responseCode = httpURLConnection.getResponseCode();
		Logging.i("CctTransportBackend", "Status Code: " + responseCode);
		Logging.i("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
		Logging.i("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
		// Redirect statuses carry the parsed Location: a 307 with a Location header yields
		// HttpResponse(307, that URL, 0).
		if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
			String location = httpURLConnection.getHeaderField("Location");
			return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0);
		} else if (responseCode != 200) {
			return new CctTransportBackend.HttpResponse(responseCode, null, 0);
		}
		try (InputStream inputStream = httpURLConnection.getInputStream();
				InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
			// Only nextRequestMillis of the parsed body is kept; it becomes the delay of the 200
			// response.
			long nextRequestMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestMillis;
			return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis);
		}
	}

	@Override
	public int getScore(Object codecInfo) {
		TrackFormat format = (TrackFormat) this.target;
		try {
			return ((CodecInfo) codecInfo).isFormatSupported(format) ? 1 : 0;
		} catch (CodecUtil.QueryException unused) {
			return -1;
		}
	}

	@Override
	public void onConfigureTab(TabLayout.Tab tab, int position) {
		// Every tab gets the same label, padded with two spaces on each side, regardless of
		// position.
		Activity activity = (SearchActivity) this.target;
		tab.setText("  " + activity.getString(R.string.allrooms) + "  ");
	}

	@Override
	public void releaseOutputBuffer(OutputBuffer outputBuffer) {
		// Flags and data are cleared before the buffer rejoins the decoder's available pool, so no
		// pooled buffer carries stale contents.
		QueuedDecoder decoder = (QueuedDecoder) this.target;
		QueuedDecoder.ReleasableBuffer buffer = (QueuedDecoder.ReleasableBuffer) outputBuffer;
		Objects.requireNonNull(decoder);
		buffer.flags = 0;
		buffer.data = null;
		decoder.availableOutputBuffers.add(buffer);
	}

	@Override
	public void handle(Provider provider) {
		// Runs when the deferred native component becomes available, logging at debug level and
		// then storing it in the holder's component reference.
		NativeComponentHolder holder = (NativeComponentHolder) this.target;
		Objects.requireNonNull(holder);
		if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
			Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
		}
		holder.component.set((NativeComponent) provider.get());
	}

	@Override
	public Object then(Task task) {
		ReportUploader uploader = (ReportUploader) this.target;
		Objects.requireNonNull(uploader);
		if (task.isSuccessful()) {
			ReportResult result = (ReportResult) task.getResult();
			StringBuilder sb = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
			sb.append(result.getSessionId());
			String message = sb.toString();
			if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
				Log.d("FirebaseCrashlytics", message, null);
			}
			FileStore fileStore = uploader.fileStore;
			String sessionId = result.getSessionId();
			SessionFileFilter filter = new SessionFileFilter(sessionId);
			for (File file : FileStore.combine(FileStore.listFiles(fileStore.reportsDir, filter),
					FileStore.listFiles(fileStore.priorityReportsDir, filter), FileStore.listFiles(fileStore.nativeReportsDir, filter))) {
				// The result of delete is ignored, so a file that cannot be removed does not
				// change the TRUE result.
				file.delete();
			}
			return Boolean.TRUE;
		}
		Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
		return Boolean.FALSE;
	}
}
