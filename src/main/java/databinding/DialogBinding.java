package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.limelight.R;

/**
 * Holds the views of dialog_input_service_ip_address_layout, the dialog in which a PC is added by
 * its address. Only helpText may be null; every other view is required.
 */
public final class DialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final EditText ipInput;

  @NonNull
  public final TextView confirmText;

  @Nullable
  public final TextView helpText;

  private DialogBinding(@NonNull LinearLayout root, @NonNull TextView cancelText,
      @NonNull ImageView closeIcon, @NonNull EditText ipInput, @NonNull TextView confirmText,
      @Nullable TextView helpText) {
    this.root = root;
    this.cancelText = cancelText;
    this.closeIcon = closeIcon;
    this.ipInput = ipInput;
    this.confirmText = confirmText;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // id holds the lookup just made, so a null result breaks out with id naming the first
    // missing view.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.inputTextEdit;
      EditText ipInput = ViewBindings.findChildViewById(rootView, id);
      if (ipInput == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The help text is optional, so a layout without it still binds.
      TextView helpText = ViewBindings.findChildViewById(rootView, R.id.tv_tip);

      // This cast throws ClassCastException if the root view is not a LinearLayout.
      return new DialogBinding((LinearLayout) rootView, cancelText, closeIcon, ipInput,
          confirmText, helpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
