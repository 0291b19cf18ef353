/*
 * Shows a Keypad in a dialog for a BaseComponent and opens it from touches on that component. The
 * constructor builds the keypad, puts a touch listener on the component and wires the keypad's OK
 * and ESC callbacks: OK writes the value to the component, and both close the dialog. onCreate
 * then sets the keypad as the content, with the component's label in the title.
 */
package info.jaltadex.measurelib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class KeypadDialog extends Dialog {
	
	private BaseComponent meraciKomponent;
	private String title = "";
	private Context con;
	private Keypad keypad; 
	/**
	 * Touch area in the component's own coordinates, fetched from getActiveArea on the first touch
	 * while it is still null.
	 */
	private Rect clickable_area;
	public ComponentCallback valueChangedDialog;
	
	public KeypadDialog(Context context, BaseComponent mk) {
		this(context, 0);
		con = context;
		keypad = null;
		if (mk != null) {
			meraciKomponent = mk;
			keypad = new Keypad(con, meraciKomponent);
			title = meraciKomponent.getLabel();
			clickable_area = null;	
			
			addTouchListener();
			
			valueChangedDialog = new ComponentCallback() {

				@Override
				public void OnValueChanged(double result) {
					meraciKomponent.setValue(result);
				}
			};
		}
		// keypad is only created for a non-null mk, so mk must not be null.
		keypad.valueChanged =  new ComponentCallback() {

			@Override
			public void OnValueChanged(double result) {
				// Runs only while valueChangedDialog is set; it writes the result to the component
				// and then cancels the dialog.
				if (valueChangedDialog != null) {
					valueChangedDialog.OnValueChanged(result);
					if (meraciKomponent != null)
						meraciKomponent.setValue(result);
					KeypadDialog.this.cancel();
				}
			}
		};
		
		keypad.valueEscape = new ComponentCallback() {
			
			@Override
			public void OnValueChanged(double result) {
				if (valueChangedDialog!=null) 
					KeypadDialog.this.cancel();
				
			}
		};
						
	}

		/**
		 * Writes into the existing rectangle, so one must already exist from the Rect overload or
		 * from the first touch.
		 */
		public void setClickableArea(int left, int top, int right, int bottom) {
			clickable_area.set(left, top, right, bottom);
		}

		/**
		 * Copies the coordinates into a new Rect, so later changes to the passed one do not move
		 * the area.
		 */
		public void setClickableArea(Rect oblast) {
			clickable_area = new Rect();
			clickable_area.set(oblast.left, oblast.top, oblast.right, oblast.bottom);
		}

		public KeypadDialog(Context context, int theme) {
			 super(context, theme);
		}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		keypad.setSize(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(keypad);
		setTitle("Hodnota pre ".concat(title));
	}

	private void addTouchListener() {
		this.meraciKomponent.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent me) {
				if (clickable_area==null) {
					setClickableArea(meraciKomponent.getActiveArea());
				}
				
					if (clickable_area.contains((int) me.getX(), (int) me.getY())) {
						// A Text opens the dialog on any touch event inside the area.
						if (KeypadDialog.this.meraciKomponent instanceof Text)
							KeypadDialog.this.show();
						// a Slider opens it on release when the press did not start a slide
						if (KeypadDialog.this.meraciKomponent instanceof Slider)
							if (me.getActionMasked() == MotionEvent.ACTION_UP && 
								KeypadDialog.this.meraciKomponent.getProperty(Slider.SLIDER_STATE) == Slider.NOSLIDING)
									KeypadDialog.this.show();
					}
				// Returning false leaves the event unconsumed, so the component still handles its
				// own touches, such as a Slider's slide.
				return false;
			}
		});
	}

}
