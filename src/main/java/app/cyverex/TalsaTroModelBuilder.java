/*
 * Lists the chained setters SearchSelectApkModel implements, so that row can be built through this
 * interface: an id from text, the required APK info and an optional select listener.
 */
package app.cyverex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;
import com.lantalin.data.entity.apk.TalsaTroInfo;
import com.lantalin.ui.element.traditional.page.dialog.select_apk.RvItemSearchSelectApk;

public interface TalsaTroModelBuilder {
  TalsaTroModelBuilder setIdString(@Nullable CharSequence key);

  TalsaTroModelBuilder setApkInfo(@NonNull TalsaTroInfo apkInfo);

  TalsaTroModelBuilder setSelectClickListener(
      @Nullable OnModelClickListener<SearchSelectApkModel, RvItemSearchSelectApk> selectClick);
}
