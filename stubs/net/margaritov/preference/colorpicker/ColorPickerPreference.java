// Stand-in for the outside colour-picker preference (not served): a hue seek bar; stores an int.
package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.brivavik.bubblewraplite.R;

public class ColorPickerPreference extends DialogPreference {
	private int mNewColor;

	public ColorPickerPreference(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
		setDialogLayoutResource(R.layout.dialog_color_picker);
		setDialogTitle(R.string.dialog_color_picker);
		setPositiveButtonText(null);
	}

	@Override
	protected void onBindDialogView(View pView) {
		super.onBindDialogView(pView);
		final View newPanel = pView.findViewById(R.id.new_color_panel);
		final SeekBar picker = (SeekBar) pView.findViewById(R.id.color_picker_view);
		mNewColor = getPersistedInt(0);
		pView.findViewById(R.id.old_color_panel).setBackgroundColor(mNewColor);
		newPanel.setBackgroundColor(mNewColor);
		picker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar pSeekBar, int pHue, boolean pFromUser) {
				// Saturation and value are fixed at 1, so only pure hues come out, whereas the
				// library's picker also lets one choose them.
				mNewColor = Color.HSVToColor(new float[] { pHue, 1, 1 });
				newPanel.setBackgroundColor(mNewColor);
			}

			@Override
			public void onStartTrackingTouch(SeekBar pSeekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar pSeekBar) {
			}
		});
		newPanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pPanel) {
				persistInt(mNewColor);
				getDialog().dismiss();
			}
		});
	}
}
