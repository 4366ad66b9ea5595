/*
 * Holds typed references to the views of the dialog_bottom_sheet_report_comment layout: four
 * action buttons, two report buttons, a title and a nested drag-handle binding, all under a
 * ConstraintLayout root. Both inflate overloads end in bind, and bind can also be called directly
 * on a view tree that is already inflated. bind looks up each required child in a fixed order and
 * builds the object only when every one of them is found; otherwise it reports the first missing
 * id by name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DialogBottomSheetReportCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionCopy;

  @NonNull
  public final MaterialButton actionDelete;

  @NonNull
  public final MaterialButton actionHide;

  @NonNull
  public final MaterialButton actionReport;

  /**
   * Holds the nested binding for the drag-handle view, so callers reach that layout's views
   * through this object instead of through a plain View.
   */
  @NonNull
  public final LayoutBottomSheetDragHandleBinding bottomSheetHandle;

  @NonNull
  public final MaterialButton reportOffensive;

  @NonNull
  public final MaterialButton reportSpam;

  @NonNull
  public final TextView reportingTitle;

  public DialogBottomSheetReportCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionCopy, @NonNull MaterialButton actionDelete,
      @NonNull MaterialButton actionHide, @NonNull MaterialButton actionReport,
      @NonNull LayoutBottomSheetDragHandleBinding bottomSheetHandle,
      @NonNull MaterialButton reportOffensive, @NonNull MaterialButton reportSpam,
      @NonNull TextView reportingTitle) {
    this.rootView = rootView;
    this.actionCopy = actionCopy;
    this.actionDelete = actionDelete;
    this.actionHide = actionHide;
    this.actionReport = actionReport;
    this.bottomSheetHandle = bottomSheetHandle;
    this.reportOffensive = reportOffensive;
    this.reportSpam = reportSpam;
    this.reportingTitle = reportingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type for
    // the root view. Attaching is always done here by hand, never by the inflater. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_report_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetReportCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it searches, so a break out of this labeled block leaves id
    // holding the first missing view. For example, if action_copy is found but action_delete is
    // not, id is R.id.action_delete and the later views are never searched. The label and the
    // String below share the name missingId, which Java allows because labels have their own
    // namespace.
    missingId: {
      id = R.id.action_copy;
      MaterialButton actionCopy = ViewBindings.findChildViewById(rootView, id);
      if (actionCopy == null) {
        break missingId;
      }

      id = R.id.action_delete;
      MaterialButton actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_hide;
      MaterialButton actionHide = ViewBindings.findChildViewById(rootView, id);
      if (actionHide == null) {
        break missingId;
      }

      id = R.id.action_report;
      MaterialButton actionReport = ViewBindings.findChildViewById(rootView, id);
      if (actionReport == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_handle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }
      LayoutBottomSheetDragHandleBinding binding_bottomSheetHandle = LayoutBottomSheetDragHandleBinding.bind(bottomSheetHandle);

      id = R.id.report_offensive;
      MaterialButton reportOffensive = ViewBindings.findChildViewById(rootView, id);
      if (reportOffensive == null) {
        break missingId;
      }

      id = R.id.report_spam;
      MaterialButton reportSpam = ViewBindings.findChildViewById(rootView, id);
      if (reportSpam == null) {
        break missingId;
      }

      id = R.id.reporting_title;
      TextView reportingTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportingTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A tree with another root type fails here
      // with a ClassCastException, after all the children were found.
      return new DialogBottomSheetReportCommentBinding((ConstraintLayout) rootView, actionCopy,
          actionDelete, actionHide, actionReport, binding_bottomSheetHandle, reportOffensive,
          reportSpam, reportingTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
