/*
 * Bundles many single-method callbacks into one final class. Each instance holds one target object
 * in b and an int in a, and every interface method casts b to the type it needs and forwards its
 * arguments to a static helper or to a method on that target. Only accept, invoke(Object) and
 * onItemClick read a; the other methods ignore it. Whoever builds an instance must therefore pair
 * it with a target whose runtime type matches the interface it is used through, or the cast throws
 * ClassCastException.
 */
package androidx.core.view.inputmethod;

import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.common.base.m_2;
import com.google.common.collect.b1_2;
import com.google.common.util.concurrent.q_2;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.HotSearchTopicBean;
import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.ui.activity.CupModuleDetailActivity;
import com.priletec.shiguang.ui.activity.CupSearchActivity;

import app.base.BaseFragment;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

import app.ui.HomeListFragment;

import java.util.List;

public final class a_2
        implements InputConnectionCompat.OnCommitContentListener,
        ListenerSet.Event,
        ListenerSet.IterationFinishedEvent,
        q_2,
        DefaultTrackSelector.TrackInfo.Factory,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        VideoFrameReleaseHelper.DisplayHelper.Listener,
        BinarySearchSeeker.SeekTimestampConverter,
        m_2,
        Consumer,
        AccessibilityViewCommand,
        ItemClickListener {

    /**
     * Picks the branch in accept, invoke(Object) and onItemClick. For example, 10 sends accept to
     * SubtitleExtractor, 1 sends invoke to the Tracks branch, and 13 sends onItemClick to the
     * search-screen branch.
     */
    public final int a;
    /**
     * The single target of every callback; its runtime type must match the cast in whichever
     * method is called.
     */
    public final Object b;

    public a_2(Object value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override
    public final void accept(Object consumedObject) {
        // Kind 10 hands the cue, together with the extractor held in b, to SubtitleExtractor.a;
        // any other kind passes the cue to H on b.
        switch (this.a) {
            case 10:
                SubtitleExtractor.a((SubtitleExtractor) this.b, (CuesWithTiming) consumedObject);
                return;
            default:
                CuesWithTiming cuesWithTiming = (CuesWithTiming) consumedObject;
                ((b1_2) this.b).H(cuesWithTiming);
        }
    }

    @Override
    public final Object apply(Object value) {
        // Returns whatever the extractor's modifyTrack gives back for the track, so this instance
        // serves as a Track-to-Track function.
        return ((FragmentedMp4Extractor) this.b).modifyTrack((Track) value);
    }

    @Override
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        // The selector parameters come from b, and the renderer index, group and support array
        // pass through unchanged.
        return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) this.b, rendererIndex, trackGroup, formatSupport);
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.b, definition);
    }

    @Override
    public final void invoke(Object listener, FlagSet flagSet) {
        // This is the flagged form of the listener event: b must be the SimpleBasePlayer, and each
        // listener is passed on with the flag set.
        SimpleBasePlayer.t((SimpleBasePlayer) this.b, (Player.Listener) listener, flagSet);
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 1 treats b as Tracks. Every other kind, including 0, treats b as MediaMetadata, so
        // a Tracks target created with any kind but 1 fails the cast.
        switch (this.a) {
            default:
                SimpleBasePlayer.G((MediaMetadata) this.b, (Player.Listener) listener);
                return;
            case 1:
                SimpleBasePlayer.d((Tracks) this.b, (Player.Listener) listener);
                return;
        }
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle opts) {
        // The committed content goes, together with the view held in b, to
        // InputConnectionCompat.a, and that call's boolean becomes the answer to the input
        // connection.
        return InputConnectionCompat.a((View) this.b, inputContentInfoCompat, flags, opts);
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        // Display changes are forwarded with the release helper held in b.
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.b, display);
    }

    @Override
    public final boolean perform(View host, AccessibilityViewCommand.CommandArguments parent) {
        // The accessibility command result is whatever BottomSheetDragHandleView.a returns for the
        // handle view in b.
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.b, host, parent);
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        Object target = this.b;
        // Both branches read the clicked item from the adapter and ignore the click when getItem
        // returns null. Otherwise they start CupModuleDetailActivity with the item's name under
        // "title" and its id under "topicId". They differ only in the item type and in whether an
        // activity or a fragment launches the screen.
        switch (this.a) {
            case 13:
                int defaultFlag = CupSearchActivity.DEFAULT_FLAG;

                BaseActivity baseActivity = (CupSearchActivity) target;
                HotSearchTopicBean hotSearchTopicBean = (HotSearchTopicBean) adapter.getItem(position);
                if (hotSearchTopicBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", hotSearchTopicBean.getTopicName());
                    bundle.putString("topicId", hotSearchTopicBean.getTopicId());
                    baseActivity.openActivity(CupModuleDetailActivity.class, bundle);
                    break;
                }
                break;
            default:
                // Any kind other than 13, including 0, assumes b is a HomeListFragment whose
                // adapter holds TopicIndexListBean.Topic items.
                BaseFragment baseFragment = (HomeListFragment) target;

                TopicIndexListBean.Topic topicItem = (TopicIndexListBean.Topic) adapter.getItem(position);
                if (topicItem != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", topicItem.getTopicName());
                    bundle2.putString("topicId", topicItem.getTopicId());
                    baseFragment.launchActivity(CupModuleDetailActivity.class, bundle2);
                    break;
                }
                break;
        }
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        // Turns a time in microseconds into a sample number using the FLAC stream metadata held in
        // b.
        return ((FlacStreamMetadata) this.b).getSampleNumber(timeUs);
    }
}
