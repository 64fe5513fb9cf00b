/*
 * Routes many unrelated framework callbacks through one class: each of the fifteen constructors
 * stores its argument in target along with a kind number, and the interface methods cast target to
 * the type they need. Two methods, the one-argument invoke and execute, switch on kind to choose
 * between two targets that share a method; every other method assumes a single target type. Uses
 * include grouping event metadata from a cursor, forwarding analytics events, notifying player
 * listeners, opening a database or scheduling active transport contexts, recycling decoded
 * buffers, starting a native session, releasing a latch and deriving vsync timing from the display
 * refresh rate.
 */
package app.core;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.home.SearchActivity;

import analytics.AnalyticsBridge;
import app.home.feed.HomeFragment;
import decoder.OutputBuffer;
import decoder.SimpleDecoder;
import decoding.BufferedDecoder;
import decoding.DecodedBuffer;
import events.EventListener;
import extractor.BinarySearchSeeker;
import extractor.ExtractorsFactory;
import extractor.StreamInfo;
import media.MediaDetails;
import media.PlaybackController;
import media.Player;
import ndk.NativeComponent;
import scheduling.WorkInitializer;
import source.ProgressiveSource;
import store.DatabaseOpener;
import store.EventStore;
import ui.ItemList;
import util.FlagSet;
import util.ListenerSet;
import video.FrameReleaseHelper;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class TypedAdapter implements Function, SynchronizationGuard.CriticalSection, EventStore.Producer, ListenerSet.Event,
		ListenerSet.IterationFinishedEvent, BinarySearchSeeker.TimestampConverter, ProgressiveSource.ExtractorFactory,
		OutputBuffer.Owner, FrameReleaseHelper.DisplayHelper.Listener, EventListener, Deferred.DeferredHandler,
		Continuation, ItemList.Listener, TabLayoutMediator.TabConfigurationStrategy {
	/**
	 * Selects the branch taken in invoke and execute; the other methods do not read it.
	 */
	public final int kind;
	public final Object target;

	public TypedAdapter(BufferedDecoder decoder) {
		this.kind = 10;
		this.target = decoder;
	}

	public TypedAdapter(SearchActivity activity) {
		this.kind = 16;
		this.target = activity;
	}

	public TypedAdapter(ExtractorsFactory factory) {
		this.kind = 9;
		this.target = factory;
	}

	public TypedAdapter(StreamInfo streamInfo) {
		this.kind = 8;
		this.target = streamInfo;
	}

	public TypedAdapter(AnalyticsBridge bridge) {
		this.kind = 12;
		this.target = bridge;
	}

	public TypedAdapter(String sessionId) {
		this.kind = 13;
		this.target = sessionId;
	}

	public TypedAdapter(Map map) {
		this.kind = 4;
		this.target = map;
	}

	public TypedAdapter(CountDownLatch countDownLatch) {
		this.kind = 14;
		this.target = countDownLatch;
	}

	public TypedAdapter(HomeFragment fragment) {
		this.kind = 15;
		this.target = fragment;
	}

	public TypedAdapter(FrameReleaseHelper helper) {
		this.kind = 11;
		this.target = helper;
	}

	public TypedAdapter(WorkInitializer initializer) {
		this.kind = 2;
		this.target = initializer;
	}

	public TypedAdapter(DatabaseOpener opener) {
		this.kind = 1;
		this.target = opener;
	}

	public TypedAdapter(MediaDetails details) {
		this.kind = 5;
		this.target = details;
	}

	public TypedAdapter(Player player) {
		this.kind = 6;
		this.target = player;
	}

	public TypedAdapter(PlaybackController controller) {
		this.kind = 7;
		this.target = controller;
	}

	@Override
	public void onEvent(String name, Bundle bundle) {
		((AnalyticsBridge) this.target).receiver.logEvent(name, bundle);
	}

	@Override
	public Object apply(Object obj) {
		Map map = (Map) this.target;
		Cursor cursor = (Cursor) obj;
		while (cursor.moveToNext()) {
			long key = cursor.getLong(0);
			Set set = (Set) map.get(key);
			if (set == null) {
				set = new HashSet();
				map.put(key, set);
			}
			set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
		}
		return null;
	}

	@Override
	public void invoke(Object obj) {
		switch (this.kind) {
			case 5:
				((Player.Listener) obj).onDetailsChanged((MediaDetails) this.target);
				return;
			default:
				((Player.Listener) obj).onCurrentStateChanged(((PlaybackController) this.target).currentState);
				return;
		}
	}

	@Override
	public Object execute() {
		switch (this.kind) {
			case 1:
				return ((DatabaseOpener) this.target).open();
			default:
				WorkInitializer initializer = (WorkInitializer) this.target;
				for (TransportContext transportContext : initializer.eventStore.getActiveContexts()) {
					initializer.scheduler.schedule(transportContext, 1);
				}
				return null;
		}
	}

	@Override
	public void onConfigureTab(TabLayout.Tab tab, int position) {
		String label;
		Activity activity = (SearchActivity) this.target;
		StringBuilder sb;
		// Position 0 gets the near-rooms label and every other position the all-rooms label, both
		// padded with two spaces on each side.
		if (position == 0) {
			sb = new StringBuilder("  ");
			label = activity.getString(R.string.near_rooms);
		} else {
			sb = new StringBuilder("  ");
			label = activity.getString(R.string.allrooms);
		}
		sb.append(label);
		sb.append("  ");
		tab.setText(sb.toString());
	}

	@Override
	public long toTargetTime(long timeUs) {
		return ((StreamInfo) this.target).convertTime(timeUs);
	}

	@Override
	public void releaseOutputBuffer(OutputBuffer outputBuffer) {
		SimpleDecoder decoder = (BufferedDecoder) this.target;
		DecodedBuffer buffer = (DecodedBuffer) outputBuffer;
		// Under the decoder's lock the buffer is reset and stored at index freeOutputBufferCount
		// before the count is incremented: with 3 free buffers it lands in slot 3 and the count
		// becomes 4. onBuffersChanged is called before the lock is released.
		synchronized (decoder.lock) {
			buffer.reset();
			decoder.freeOutputBuffers[decoder.freeOutputBufferCount] = buffer;
			decoder.freeOutputBufferCount++;
			decoder.onBuffersChanged();
		}
	}

	@Override
	public void handle(Provider provider) {
		String sessionId = (String) this.target;
		((NativeComponent) provider.get()).startSession(sessionId);
	}

	@Override
	public void invoke(Object obj, FlagSet flags) {
		((Player.Listener) obj).onEvents((Player) this.target, new Player.Events(flags));
	}

	@Override
	public Object then(Task task) {
		CountDownLatch latch = (CountDownLatch) this.target;
		latch.countDown();
		return null;
	}

	/**
	 * Derives the vsync period from the refresh rate: at 60 Hz, 1e9/60 truncates to 16666666 ns,
	 * and the offset is 80% of that with integer division, 13333333 ns.
	 */
	public void updateRefreshRate(Display display) {
		FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
		Objects.requireNonNull(helper);
		if (display != null) {
			double refreshRate = display.getRefreshRate();
			helper.vsyncDurationNs = (long) (1.0E9d / refreshRate);
			helper.vsyncOffsetNs = (helper.vsyncDurationNs * 80) / 100;
			return;
		}
		// Without a display both values are set to the same large negative constant after the
		// warning.
		Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
		helper.vsyncDurationNs = -9223372036854775807L;
		helper.vsyncOffsetNs = -9223372036854775807L;
	}
}
