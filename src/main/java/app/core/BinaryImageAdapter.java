/*
 * Implements several unrelated callback interfaces in one class: it parses a binary-image JSON
 * object into a BinaryImage, tells a session listener it is ready, takes a database snapshot,
 * supplies a stream extractor, reports the app's minimum SDK level and ignores schedule results.
 * The methods read no instance state, so any instance, including the shared ones declared first,
 * can be handed to code that expects one of these interfaces.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import androidx.core.util.Consumer;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import extractor.Extractor;
import extractor.ExtractorsFactory;
import extractor.ExtractorsFactoryDefaults;
import report.BinaryImage;
import report.CrashReport;
import serialization.ReportJson;
import session.SessionEvents;
import sqlite.Database;
import stream.StreamExtractor;
import text.Strings;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

public final class BinaryImageAdapter implements Function, TransportScheduleCallback, Consumer, ExtractorsFactory,
		LibraryVersionComponent.VersionExtractor, ReportJson.ObjectParser {
	public static final BinaryImageAdapter tagZero = new BinaryImageAdapter(0);
	public static final BinaryImageAdapter tagOne = new BinaryImageAdapter(1);
	public static final BinaryImageAdapter tagTwo = new BinaryImageAdapter(2);
	public static final BinaryImageAdapter tagFour = new BinaryImageAdapter(4);
	public static final BinaryImageAdapter tagFive = new BinaryImageAdapter(5);
	public static final BinaryImageAdapter tagSix = new BinaryImageAdapter(6);

	public BinaryImageAdapter(int kind) {
	}

	@Override
	public Object parse(JsonReader reader) throws IOException {
		reader.beginObject();
		Long baseAddress = null;
		Long size = null;
		String name = null;
		String uuid = null;
		while (reader.hasNext()) {
			String key = reader.nextName();
			switch (key) {
				case "name":
					name = reader.nextString();
					Objects.requireNonNull(name, "Null name");
					break;
				case "size":
					size = reader.nextLong();
					break;
				case "uuid":
					// The uuid arrives as unwrapped Base64 and is kept as the UTF-8 text of the
					// decoded bytes.
					byte[] bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP);
					uuid = new String(bytes, CrashReport.UTF_8);
					break;
				case "baseAddress":
					baseAddress = reader.nextLong();
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		// Each missing property is appended with a leading space, so a present baseAddress with
		// absent size and name gives the message "Missing required properties: size name".
		String missing;
		if (baseAddress == null) {
			missing = " baseAddress";
		} else {
			missing = "";
		}
		if (size == null) {
			missing = Strings.concat(missing, " size");
		}
		if (name == null) {
			missing = Strings.concat(missing, " name");
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
		}
		return new BinaryImage(baseAddress, size, name, uuid, null);
	}

	@Override
	public void accept(Object listener) {
		((SessionEvents.Listener) listener).onReady();
	}

	@Override
	public Object apply(Object database) {
		return ((Database) database).snapshot();
	}

	@Override
	public Extractor[] createExtractors() {
		// A new StreamExtractor is built on every call, so separate callers get separate
		// instances.
		return new Extractor[]{new StreamExtractor(1, 0, 112800)};
	}

	@Override
	public String extract(Object context) {
		ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
		// minSdkVersion is read only on API 24 (N) or later; older releases and a null
		// ApplicationInfo give an empty string.
		return (applicationInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? "" : String.valueOf(applicationInfo.minSdkVersion);
	}

	/**
	 * Schedule results are ignored, whether or not an exception is passed.
	 */
	@Override
	public void onSchedule(Exception exc) {
	}

	@Override
	public Extractor[] createExtractors(Uri uri, Map map) {
		return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
	}
}
