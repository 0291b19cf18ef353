/*
 * Builds a numeric entry pad with a display line, a status line for range warnings and a four-row
 * grid of digit and command buttons, all created in code by createView. Each button has a
 * keyListener holding an integer code. A click edits the text in value through addValue, delValue
 * or clear, or it runs enter or close. It then enables OK, passes the parsed text to onEnter and
 * refreshes the screen through update. When a BaseComponent is attached, enter clamps the number
 * to min..max and writes it there, and onMeasure and onSizeChanged derive sizes, text scale and
 * theme colours from the measured size.
 */
package info.jaltadex.measurelib;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keypad is possible to use as a stand-alone component
 * or can be called from Text/Slider
 * 
 * Set mk=null to use Keypad as a stand alone component on your screen
 * 
 * @param context Context
 * @param mk BaseComponent if the keypad have to be called from BaseComponent
 *
 */
public class Keypad extends LinearLayout {
	
	public static int KEYPAD_TYPE_DLG = 1;
	public static int KEYPAD_TYPE_VIEW = 2;
	/**
	 * Bounds for the OK clamp and the status warnings, 0..100 by default, replaced by the
	 * component's bounds in the component constructor and by setMin and setMax.
	 */
	public double min = 0;
	public double max = 100;
	/**
	 * Text typed so far, parsed with Double.valueOf by enter, update and the key listener; it
	 * starts as "0", can begin with "-" and holds at most one ".".
	 */
	public String value = "0";
	public String title = "";
	public BaseComponent meraciKomponent;
	public Context con;
	public Rect clickable_area; // plocha component Text, kde ma byt spusteny dialog Keypad.
	/**
	 * Called by enter with the final number, by close with 1.0, and after every key press with the
	 * current number, in that order of fields.
	 */
	public ComponentCallback valueChanged;
	public ComponentCallback valueEscape;
	public ComponentCallback onEnter;
	
	/**
	 * Index into the ComponentStyle colour arrays, read only in onSizeChanged.
	 */
	private int theme; 
	/**
	 * The sixteen buttons kept in one list so onSizeChanged can size and colour them in one loop.
	 */
	private ArrayList<Button> buttony;
	LinearLayout main;
	LinearLayout table;
	public Button t1;
	public Button t2;
	public Button t3;
	public Button delete;
	public Button t4;
	public Button t5;
	public Button t6;
	public Button clear;
	public Button t7;
	public Button t8;
	public Button t9;
	public Button cancel;
	public Button dot;
	public Button t0;
	public Button plus_minus;
	public Button enter;
	public TextView display;
	public TextView stats;
	private int height;
	
	/**
	 * The chained constructor has already built the view; min, max and title are then copied once
	 * from the component, so later changes on the component are not seen here.
	 */
	public Keypad(Context context, BaseComponent mk) {
		this(context);
		con = context;
		if (mk != null) {
			meraciKomponent = mk;
			min = meraciKomponent.getMin();
			max = meraciKomponent.getMax();
			title = meraciKomponent.getLabel();
			clickable_area = null;	
		}
		addButtony();		
	}

	public Keypad(Context context) {
		this(context, (AttributeSet) null);
	}

	public Keypad(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public Keypad(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
		con = context;
		meraciKomponent = null;
		// createView must run first because it creates the button fields that addButtony collects;
		// before it they are still null.
		addView(createView()); // create keypad table
		addButtony();		
	}

	private void addButtony() {
		// pridaj objekty do buttony
		buttony = new ArrayList<Button>();
		buttony.add(t1);
		buttony.add(t2);
		buttony.add(t3);
		buttony.add(t4);
		buttony.add(t5);
		buttony.add(t6);
		buttony.add(t7);
		buttony.add(t8);
		buttony.add(t9);
		buttony.add(t0);
		buttony.add(delete);
		buttony.add(clear);
		buttony.add(cancel);
		buttony.add(dot);
		buttony.add(plus_minus);
		buttony.add(enter);
		
	}

	/**
	 * Only stores the index; the colours change at the next onSizeChanged.
	 */
	public void setColorTheme(int th) {
		theme = th;
	}

	public void setSize(LayoutParams lp) {
		setLayoutParams(lp);
		
	}
	
	/**
	 * The px to dp conversion and back cancel out, so in portrait the width is kept and the height
	 * becomes 1.2 times it (w=500 gives h=600). In landscape the spec height is kept and the width
	 * shrinks to w/1.2 (w=600 gives 500). Any other orientation keeps both spec sizes.
	 */
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
	
		// priv orig. dimensions
		int w = MeasureSpec.getSize(widthSpec);
		int h = MeasureSpec.getSize(heightSpec);
		
		// optimalni pomer je w/h = 1.2/1
		Configuration cfg = getContext().getResources().getConfiguration();
		Resources resources = getContext().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi/160 is pixels per dp, so 480 dpi gives 3 and 900px becomes 300dp.
		float x_dp = w / (metrics.densityDpi / 160f);
		
		if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
			h = (int) (w*1.2f);
		} 
		if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			x_dp = x_dp/1.2f;
		}
		
	     // nastav novy rozmer v z px do dp

	       float w_px = x_dp * (metrics.densityDpi / 160f);
		
		setMeasuredDimension((int) w_px, h);
	}
	
	/**
	 * Derives every row height and text size from the new height and applies the theme colours, so
	 * a theme set afterwards shows only after the next size change.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		float tSize;
		float tSizeSp;
		
		height = h; // aktualizuj vysku keypadu
		
		float rowUnit;
		
		// One row unit: display 1 + stats 0.5 + four button rows 4 = 5.5 units. E.g. h=550 gives
		// rowUnit=100.
		rowUnit = h/5.5f; 
		
		// text
		tSize = rowUnit/3;

		// setTextSize(float) takes sp, so the pixel size is divided by scaledDensity. E.g. rowUnit=100
		// and scaledDensity 2 give 33.3px, which is 16.7sp.
		tSizeSp =  tSize / con.getResources().getDisplayMetrics().scaledDensity;
		
		main.setLayoutParams(new LayoutParams(w, h));
		table.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Theme colours are applied only here. createView uses THEME_ANDROID.
		main.setBackgroundColor(ComponentStyle.background[theme]);
		display.setBackgroundColor(ComponentStyle.shadow[theme]);
		display.setTextColor(ComponentStyle.text_invert[theme]);
		display.setHeight((int) rowUnit);
		display.setTextSize(tSizeSp*2.0f);
		// This call comes after the text_invert one and wins, so the display text uses the pointer
		// colour.
		display.setTextColor(ComponentStyle.pointer[theme]);
		stats.setTextColor(ComponentStyle.value_alert[theme]);
		// The cast binds before the division, so this is integer halving, e.g. rowUnit=100.9 gives 50.
		stats.setHeight((int) rowUnit/2);
		stats.setTextSize(tSizeSp/1.2f);
		
		Iterator<Button> li = buttony.iterator();
		while (li.hasNext() ) {
			Button b = li.next();
			// Each button is one row unit high with a floor of half a unit, and uses the base sp
			// text size.
			b.setMinHeight((int) rowUnit/2);
			b.setHeight((int) rowUnit );
			b.setTextSize(tSizeSp );
			b.setTextColor(ComponentStyle.text_invert[theme]);			
		} 
		
		// Side padding is a fixed 20px and does not scale with density.
		display.setPadding(20, 0, 20, 0);
		stats.setPadding(20, 0, 20, 0);
		
		// This runs inside the layout pass, which clears the layout requests of the heights set
		// above, so the rows are measured again once the pass is over.
		post(new Runnable() {
			public void run() {
				display.requestLayout();
				stats.requestLayout();
				for (Button b : buttony) b.requestLayout();
			}
		});
	}

	/**
	 * Draw Keypad
	 * 
	 * @return the root layout of the keypad
	 */
	public LinearLayout createView() {
		// The rows share weight 1, so they split leftover height equally. Digits weigh 1 and the
		// command column 1.5, so in a row of 4.5 units each digit gets 2/9 of the width and the
		// command key gets 1/3.
		LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams cParam = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams cParam2 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		
		cParam.weight = 1.0f;
		rowParam.weight = 1.0f;
		cParam2.weight = 1.5f;

		
		main = new LinearLayout(con);
		main.setOrientation(LinearLayout.VERTICAL);
		main.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		main.setBackgroundColor(ComponentStyle.background[ComponentStyle.THEME_ANDROID]);
		display = new TextView(con);		
		display.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		stats = new TextView(con);		
		stats.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		stats.setGravity(Gravity.RIGHT);
		table = new LinearLayout(con);
		
		table.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		table.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout tr1 = new LinearLayout(con);
		tr1.setLayoutParams(rowParam);
		tr1.setOrientation(LinearLayout.HORIZONTAL);
		
		t1 = new Button(con);
		t1.setText("1");
		// Listener codes: digits use their own value, 11 is the dot, 12 the sign, -1 DEL, -2 CLR,
		// -3 ESC and -4 OK.
		t1.setOnClickListener(new keyListener(1));
		t1.setLayoutParams(cParam);
		
		t2 = new Button(con);
		t2.setText("2");
		t2.setOnClickListener(new keyListener(2));
		t2.setLayoutParams(cParam);
				
		t3 = new Button(con);
		t3.setText("3");
		t3.setOnClickListener(new keyListener(3));
		t3.setLayoutParams(cParam);
		
		delete = new Button(con);
		delete.setText("DEL");
		delete.setOnClickListener(new keyListener(-1));
		delete.setLayoutParams(cParam2);
			
		tr1.addView(t1);
		tr1.addView(t2);
		tr1.addView(t3);
		tr1.addView(delete);
		
		LinearLayout tr2 = new LinearLayout(con);
		tr2.setLayoutParams(rowParam);
		tr2.setOrientation(LinearLayout.HORIZONTAL);
		
		t4 = new Button(con);
		t4.setText("4");
		t4.setLayoutParams(cParam);
		t4.setOnClickListener(new keyListener(4));
		t5 = new Button(con);
		t5.setText("5");
		t5.setLayoutParams(cParam);
		t5.setOnClickListener(new keyListener(5));
		t6 = new Button(con);
		t6.setText("6");
		t6.setLayoutParams(cParam);
		t6.setOnClickListener(new keyListener(6));
		clear = new Button(con);
		clear.setText("CLR");
		clear.setLayoutParams(cParam2);
		clear.setOnClickListener(new keyListener(-2));
		
		tr2.addView(t4);
		tr2.addView(t5);
		tr2.addView(t6);
		tr2.addView(clear);
		
		LinearLayout tr3 = new LinearLayout(con);
		tr3.setLayoutParams(rowParam);
		tr3.setOrientation(LinearLayout.HORIZONTAL);
		
		t7 = new Button(con);
		t7.setText("7");
		t7.setLayoutParams(cParam);
		t7.setOnClickListener(new keyListener(7));
		t8 = new Button(con);
		t8.setText("8");
		t8.setLayoutParams(cParam);
		t8.setOnClickListener(new keyListener(8));
		t9 = new Button(con);
		t9.setText("9");
		t9.setLayoutParams(cParam);
		t9.setOnClickListener(new keyListener(9));
		
		cancel = new Button(con);
		cancel.setText("ESC");
		cancel.setLayoutParams(cParam2);
		cancel.setOnClickListener(new keyListener(-3));
		
		tr3.addView(t7);
		tr3.addView(t8);
		tr3.addView(t9);
		tr3.addView(cancel);
		
		LinearLayout tr4 = new LinearLayout(con);
		tr4.setLayoutParams(rowParam);
		tr4.setOrientation(LinearLayout.HORIZONTAL);
		
		dot = new Button(con);
		dot.setText(".");
		dot.setLayoutParams(cParam);
		dot.setOnClickListener(new keyListener(11));
		t0 = new Button(con);
		t0.setText("0");
		t0.setOnClickListener(new keyListener(0));
		t0.setLayoutParams(cParam);
		plus_minus = new Button(con);
		plus_minus.setText("\u00B1");
		plus_minus.setLayoutParams(cParam);
		plus_minus.setOnClickListener(new keyListener(12));
		enter = new Button(con);
		enter.setText("OK");
		enter.setLayoutParams(cParam2);
		enter.setOnClickListener(new keyListener(-4));
		// OK stays disabled until the first key press, after which keyListener enables it.
		enter.setEnabled(false);
		
		tr4.addView(dot);
		tr4.addView(t0);
		tr4.addView(plus_minus);
		tr4.addView(enter);
		
		table.addView(tr1);
		table.addView(tr2);
		table.addView(tr3);
		table.addView(tr4);
		
		main.addView(display);
		main.addView(stats);
		main.addView(table);
	
		return main;
	}
	

    /**
     * Keypad Button Listener
     * 
     * Capture events and sort commands
     *
     */
	private class keyListener implements View.OnClickListener {
		private int id;
		
		public keyListener(int id) {
			this.id = id;
		}
		
		public void onClick(View v) {
			
		
			switch (id) {
			case -1:
				delValue();
				break;
			case -2:
				Keypad.this.clear();
				break;
			case -3:
				close();
				break;

			case -4:
				Keypad.this.enter();
				break;

			case 0:
				addValue('0');
				break;
			case 1:
				addValue('1');
				break;
			case 2:
				addValue('2');
				break;
			case 3:
				addValue('3');
				break;
			case 4:
				addValue('4');
				break;
			case 5:
				addValue('5');
				break;
			case 6:
				addValue('6');
				break;
			case 7:
				addValue('7');
				break;
			case 8:
				addValue('8');
				break;
			case 9:
				addValue('9');
				break;
			case 11:
					addValue('.');
					break;
			case 12:
					addValue('-');
					break;
				
			}
			// Runs after every key, ESC and OK included, so any press enables OK.
			if (! enter.isEnabled()) {
				enter.setEnabled(true);
			}
			if (onEnter != null) {
				// onEnter gets the current text as a number on every key press, not only on OK,
				// and before update refreshes the display.
				onEnter.OnValueChanged(Double.valueOf(value));
			}
			update();
		}
		
	}

	/**
	 * Clear display
	 */
	
	private void clear() {
		// Resets to the starting text; the display and status line refresh in update once the
		// listener's switch ends.
		value = "0";

	}

	/**
	 * callback function for enter
	 */
	protected void enter() {
		// With no component the parsed value goes out unclamped. With a component it is clamped
		// first, so max 100 and text "150" give 100, which is written to the component and then
		// passed to valueChanged.
		Double t = Double.valueOf(value);
		
		if (meraciKomponent != null) {
			if (t > max) t = max;
			else if (t < min) t = min;
			
			meraciKomponent.setValue(t);
		}
		
		if (valueChanged != null) {
			valueChanged.OnValueChanged(t);		
		}	
	}

	/**
	 * Removes the last character, but a single character or a minus with one digit becomes "0":
	 * "12.5" gives "12.", "-5" gives "0" and "7" gives "0".
	 */
	private void delValue() {
		// do not delete , or -
		if (this.value.length()==2 && this.value.contains("-")) this.value = "0";
		// After the minus case above, the "0" has length 1 and falls into the else branch, so no
		// lone "-" is ever left.
		if (this.value.length() != 1)
			// normal delete
			this.value = this.value.substring(0, this.value.length() - 1);
		else 
			// clear value
			this.value = "0";
	}
	
	/**
	 * callback function for escape
	 */
	protected void close() {
		// 1.0 is a fixed argument and ESC leaves value unchanged; the listener still enables OK
		// and calls onEnter afterwards.
		if (valueEscape != null)
			valueEscape.OnValueChanged(1.0);
	}
	
	
	/**
	 * A digit replaces a bare "0" or "-0" so no leading zero builds up ("-0" then 5 gives "-5");
	 * otherwise it is appended. A dot is added only once. The sign key toggles a leading minus
	 * ("12" gives "-12" and back), and substring(1) relies on the minus only ever being put at the
	 * front.
	 */
	private void addValue(char v) {
		if (v >= '0' && v <= '9')
		{
			if (this.value.equals("0")) {
				this.value = String.valueOf(v);
			} else if (this.value.equals("-0")) {
				this.value = "-" + String.valueOf(v);
			} else {
				this.value += v;
			}
		} else if (v == '.') {
			if (!this.value.contains(".")) this.value+= v;
		} else if (v == '-') {
			if (this.value.contains("-")) {
				this.value = this.value.substring(1);
			} else {
				this.value = "-" + this.value;
			}
		}
		
	}

	private void update() {
		String val = this.value;
		// Only the copy used for the range checks changes; the display still shows value as typed.
		if (val.equals("-0"))
			val = "0";
		try {
			// An out-of-range number gets a status warning here, while OK clamps it only when a
			// component is attached.
			if (Double.valueOf(val)>max)
			{
				stats.setText("Maximalna hodnota je " + max);
			} else if (Double.valueOf(val)<min) {
				stats.setText("Minimalna hodnota je " + min);	
			} else {
				stats.setText("");
			}
			
		} catch (Exception e) {
			// A parse failure is only logged; finally still writes the text to the display.
			Log.e("VALUE ERROR",e.toString());
		} finally {
			display.setText(value);
		}
	}
	
	

	/**
	 * Changes only the keypad's own bounds, not the component's.
	 */
	public void setMin(double d) {
		min = d;
		
	}
	
	public void setMax(double d) {
		max = d;
	}

}
