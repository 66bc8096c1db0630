/*
 * Wires TopicFragment's fields and click handlers to the views in a layout. inject looks up each
 * view by resource id and casts it to the field's type. It assigns the view to the matching field
 * and, for the option rows, the picture and the confirm button, attaches a listener that forwards
 * to the fragment's handler. reset clears the same fields again, so inject must run before any of
 * them are read.
 */
package com.pelnoren.student.business.exam;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;

/**
 * T is bounded by TopicFragment so inject can write the fragment's package-visible fields and call
 * its handlers directly.
 */
public class TopicFragment$$ViewInjector<T extends TopicFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view to search. Every lookup is required, so a layout that lacks any of
   * these ids stops injection with an error. The quoted description only names the field and
   * method in that error; it does not affect what is bound.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_body, "field 'topicBody'");
    target.topicBody = finder.castView(view, R.id.topic_body, "field 'topicBody'");
    view = finder.findRequiredView(source, R.id.topic_title_show, "field 'topicTitleShow'");
    target.topicTitleShow = finder.castView(view, R.id.topic_title_show, "field 'topicTitleShow'");
    // One lookup serves both the field and the click listener. The listener is attached to the
    // uncast view, which is the same object the field holds.
    view = finder.findRequiredView(source, R.id.topic_image, "field 'topicImage' and method 'onImageClick'");
    target.topicImage = finder.castView(view, R.id.topic_image, "field 'topicImage'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call. Each anonymous
    // listener captures the final target, so clicks reach the fragment that was injected.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onImageClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.topic_video, "field 'topicVideo'");
    target.topicVideo = finder.castView(view, R.id.topic_video, "field 'topicVideo'");
    view = finder.findRequiredView(source, R.id.topic_checkbox_group, "field 'topicCheckGroup'");
    target.topicCheckGroup = finder.castView(view, R.id.topic_checkbox_group, "field 'topicCheckGroup'");
    // All four option rows forward to the same onOptionClick. The fragment tells them apart by the
    // clicked view's id, so these ids must match its optionLayoutIds.
    view = finder.findRequiredView(source, R.id.exam_option_layout_A, "field 'examOptionLayoutA' and method 'onOptionClick'");
    target.examOptionLayoutA = finder.castView(view, R.id.exam_option_layout_A, "field 'examOptionLayoutA'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOptionClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.exam_option_layout_B, "field 'examOptionLayoutB' and method 'onOptionClick'");
    target.examOptionLayoutB = finder.castView(view, R.id.exam_option_layout_B, "field 'examOptionLayoutB'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOptionClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.exam_option_layout_C, "field 'examOptionLayoutC' and method 'onOptionClick'");
    target.examOptionLayoutC = finder.castView(view, R.id.exam_option_layout_C, "field 'examOptionLayoutC'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOptionClick(p0);
        }
      });
    // Row D is bound even for true/false questions. The fragment later removes rows C and D from
    // the option group, but these fields still point at those views.
    view = finder.findRequiredView(source, R.id.exam_option_layout_D, "field 'examOptionLayoutD' and method 'onOptionClick'");
    target.examOptionLayoutD = finder.castView(view, R.id.exam_option_layout_D, "field 'examOptionLayoutD'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOptionClick(p0);
        }
      });
    // The dividers need no cast because their fields are declared as plain View.
    view = finder.findRequiredView(source, R.id.checkbox_divider_c, "field 'checkboxDividerC'");
    target.checkboxDividerC = view;
    view = finder.findRequiredView(source, R.id.checkbox_divider_d, "field 'checkboxDividerD'");
    target.checkboxDividerD = view;
    // The confirm button calls onAnswerComplete directly, the same method that single-choice
    // clicks reach through onOptionClick.
    view = finder.findRequiredView(source, R.id.multi_selected_confirm_btn, "field 'multiSelectedConfirmBtn' and method 'onAnswerComplete'");
    target.multiSelectedConfirmBtn = finder.castView(view, R.id.multi_selected_confirm_btn, "field 'multiSelectedConfirmBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAnswerComplete(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.topic_answer_result_content1, "field 'topicAnswerResultContent1'");
    target.topicAnswerResultContent1 = finder.castView(view, R.id.topic_answer_result_content1, "field 'topicAnswerResultContent1'");
    view = finder.findRequiredView(source, R.id.topic_answer_result_content2, "field 'topicAnswerResultContent2'");
    target.topicAnswerResultContent2 = finder.castView(view, R.id.topic_answer_result_content2, "field 'topicAnswerResultContent2'");
    view = finder.findRequiredView(source, R.id.topic_answer_layout, "field 'topicAnswerLayout'");
    target.topicAnswerLayout = finder.castView(view, R.id.topic_answer_layout, "field 'topicAnswerLayout'");
    view = finder.findRequiredView(source, R.id.topic_answer_result_icon, "field 'topicAnswerResultIcon'");
    target.topicAnswerResultIcon = finder.castView(view, R.id.topic_answer_result_icon, "field 'topicAnswerResultIcon'");
    view = finder.findRequiredView(source, R.id.topic_introductions_layout, "field 'topicIntroductionsLayout'");
    target.topicIntroductionsLayout = finder.castView(view, R.id.topic_introductions_layout, "field 'topicIntroductionsLayout'");
    view = finder.findRequiredView(source, R.id.topic_introductions, "field 'topicIntroductions'");
    target.topicIntroductions = finder.castView(view, R.id.topic_introductions, "field 'topicIntroductions'");
    view = finder.findRequiredView(source, R.id.ll_reloading, "field 'reloading'");
    target.reloading = finder.castView(view, R.id.ll_reloading, "field 'reloading'");
  }

  /**
   * Nulls all nineteen fields that inject assigns; the listeners set on the views are left in
   * place. TopicFragment.onUIHandleMessage checks topicImage and topicVideo for null, so a
   * download that finishes after reset is ignored there.
   */
  @Override public void reset(T target) {
    target.topicBody = null;
    target.topicTitleShow = null;
    target.topicImage = null;
    target.topicVideo = null;
    target.topicCheckGroup = null;
    target.examOptionLayoutA = null;
    target.examOptionLayoutB = null;
    target.examOptionLayoutC = null;
    target.examOptionLayoutD = null;
    target.checkboxDividerC = null;
    target.checkboxDividerD = null;
    target.multiSelectedConfirmBtn = null;
    target.topicAnswerResultContent1 = null;
    target.topicAnswerResultContent2 = null;
    target.topicAnswerLayout = null;
    target.topicAnswerResultIcon = null;
    target.topicIntroductionsLayout = null;
    target.topicIntroductions = null;
    target.reloading = null;
  }
}
