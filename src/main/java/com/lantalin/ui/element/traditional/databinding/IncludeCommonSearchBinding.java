/*
 * Gives typed access to a view named flowCommonSearch and a search EditText in the
 * include_common_search layout, with a plain View root. Both inflate overloads inflate the layout
 * and call bind. bind can also take any existing view whose subtree holds these ids. bind throws
 * on the first id it cannot find.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of include_common_search.xml (an include: bind() takes the view holding it), written in the style of the generated ones. */
public final class IncludeCommonSearchBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as plain View, so any widget class with this id is accepted and only View methods are
   * available on it.
   */
  @NonNull
  public final View flowCommonSearch;

  @NonNull
  public final EditText etCommonSearchInput;

  private IncludeCommonSearchBinding(@NonNull View rootView, @NonNull View flowCommonSearch, @NonNull EditText etCommonSearchInput) {
    this.rootView = rootView;
    this.flowCommonSearch = flowCommonSearch;
    this.etCommonSearchInput = etCommonSearchInput;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; parent only supplies layout params.
    View root = inflater.inflate(R.layout.include_common_search, parent, false);
    // A null parent with this flag true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonSearchBinding bind(@NonNull View rootView) {
    int id;
    // If flowCommonSearch is missing, the EditText is never searched, and the exception names
    // R.id.flowCommonSearch.
    missingId: {
      id = R.id.flowCommonSearch;
      View flowCommonSearch = rootView.findViewById(id);
      if (flowCommonSearch == null) {
        break missingId;
      }

      id = R.id.etCommonSearchInput;
      EditText etCommonSearchInput = rootView.findViewById(id);
      if (etCommonSearchInput == null) {
        break missingId;
      }

      // The cast to View cannot fail, so any root class is accepted once both views are found.
      return new IncludeCommonSearchBinding((View) rootView, flowCommonSearch, etCommonSearchInput);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
