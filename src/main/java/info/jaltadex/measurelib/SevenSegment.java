/*
 * Shows the value as seven-segment digits: full-size cells for the integer part, smaller
 * bottom-aligned cells for the decimals after a dot, and a sign area at the left of the first
 * cell. positions and f_points fix both the printf format and, through setMinMax, the range; the
 * setMin and setMax overrides re-derive that range rather than take their argument. onDraw formats
 * the absolute value, sets zaporne and passes each digit to kresli. kresli places the cell and
 * lights its segments from getSegments, using the shared points, body and path. Values above the
 * format's limit show as dashes.
 */
package info.jaltadex.measurelib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import java.util.ArrayList;

public class SevenSegment extends BaseComponent {


	//Seven Segment
	public static String  SEGMENT_TYPE = "SEGMENT_TYPE";
	public static int  SEGMENT_DISPLAY_SIGN_ON = 1;
	public static int  SEGMENT_DISPLAY_SIGN_OFF = 0;
	
	public static String  SEGMENT_INT_LEN = "SEGMENT_INT_LEN";
	

	//pri sevencomponente bude pouzivat
	public static String SEGMENT_FLOAT_POINTS = "SEGMENT_FLOAT_POINTS";
	

	//rozmer poli celkovo (cislo a znamienko)
	private int positions;
	//pocet cifier za desatinou bodkou
	private int f_points;

	/**
	 * Segment length in pixels, set in onSizeChanged; an integer cell is 2 * sirka high and cells
	 * are 1.25 * sirka apart.
	 */
	private float sirka;
	/**
	 * Set by onDraw before any cell is drawn and read by kresli for the sign area.
	 */
	private boolean zaporne;
	/**
	 * Largest value that still fits the format, e.g. 999.99 for 6 positions and 2 decimals.
	 */
	private double seven_limit;
	private boolean zobraz_znamienko;
	
	
	private Path path;
	private PointF points[];
	
	/**
	 * Holds references into points for the segment being traced and must be empty before each new
	 * segment.
	 */
	private ArrayList<PointF> body;
	
	
	
	
	public SevenSegment(Context context) {
		this(context, null, 0);
	}

	public SevenSegment(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	

	public SevenSegment(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// These reach the overrides below, which ignore their arguments; the limits that stick
		// come from setFormat(6, 2), i.e. ±1000.
		setMin(-100);
		setMax(100);
		setValue(0);
		
		//uplny default
		setFormat(6, 2);

		setLabel2("[..]");
		sirka = 0.0f;
		
		zaporne = false;
		zobraz_znamienko = false;
		
		Instance = noOfInstances;
		path = new Path();
		points = new PointF[6];
		for (int i = 0; i < 6; i++) {
			points[i] = new PointF();
		}
		body = new ArrayList<PointF>();
		animaciaZmeny = ComponentStyle.ANIMATE_OFF;
		
	}
	
	/**
	 * positions counts digits plus the point: 6 and 2 give "%06.2f", so 12.5 becomes "012.50". The
	 * sign is stripped before formatting, so it never takes a padding place. With no decimals there
	 * is no point, so 6 and 0 give "%05.0f".
	 */
	public String getFormatString() {
		String format = "%0" + (String.valueOf(f_points > 0 ? positions : positions - 1));
		format += ".";
		format += String.valueOf(f_points);
		format += "f";
		return format;
	}

	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, 0, 0);
		// The height under the title, less 4 px above and below, is split into two segment lengths
		// with integer math: h 150 gives title 25 and sirka (150 - 25 - 8) / 2 = 58.
		sirka = (h - title_height - 4 - 4) / 2;
		textSize = title_height / 1.1f;
		
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);

		// With no height given, the view is a third of the width tall, and the title takes a sixth
		// of the height.
		if (h == 0) h = (int) (w / 3d);
		
		title_height = h / 6 ;
		
		setMeasuredDimension(w, h);

	}
	
	public void setFormat(int length, int after_point) {
		positions =  length;
		f_points = after_point;
		setMinMax();
	}
	
	/**
	 * Integer digits are positions minus the decimals and the point. With 6 and 2 that is 3
	 * digits, a base range of ±1000, and seven_limit 1000 - 0.01 = 999.99 for the overflow test.
	 */
	private void setMinMax() {
		// pocet celych cisel pred desatinou bodkou
		int pocet_miest_int = positions - f_points - 1;
		seven_limit = Math.pow(10, pocet_miest_int);
		
		super.setMax(seven_limit);
		super.setMin(-seven_limit);
		
		seven_limit -= (Math.pow(10, -(f_points)));
	}
	
	private double get7Max() {
		return seven_limit;
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawTitle(canvas);
		
		if (Instance > maxInstances) return;

		double val = getValue();
		// The format always gets the absolute value; zaporne tells kresli whether to light the
		// minus.
		if (val < 0) {
			zaporne = true;
			val = -val;
		} else {
			zaporne = false;
		}
		
		// pocet celych cisel pred desatinou bodkou
		int pocet_miest_int = positions - f_points - 1;
		// skonvertuj hodnotu na string a vykresli
		// na zaciatok dopln 0 {pre cislo menej ako 1}
		String valv = String.format(getFormatString(), val);

		// The test uses the unrounded value, so for format 6/2 anything above 999.99, such as
		// 999.995, shows dashes and not a seven-character string.
		if (val <= get7Max()) {	
		
	
			// cele stays 1 for integer digits. The point is not a digit, so parseInt fails and the
			// catch sets cele to 0; later digits then get 0, -1, ... as their decimal offset. For
			// "012.50" this draws 0, 1, 2 as integer cells at j 0 to 2, then 5 and 0 as decimals
			// at offsets 0 and 1.
			int cele = 1;
			
			// jednotlive znaky vypis na seven segment
			int j = 0;
			for (int i = 0; i < valv.length(); i++) {
				
				try {
					int cif = Integer.parseInt(valv.substring(i, i + 1));
					kresli(canvas, j, cif, cele);
					if (cele <= 0) cele--;
					j++;
				} catch (NumberFormatException e) {
					cele = 0;
				}
			}
		} 
		
		else {
			//vypis vsetko
			int j = 0;
			// Dashes fill the full format: pocet_miest_int integer cells, then, when there are
			// decimals, one with the dot and f_points-1 more.
			for (j = 0; j < pocet_miest_int; j++) kresli(canvas, j, -1, 1);
			if (f_points > 0) kresli(canvas, j, -1, 0);
			j++;
			for (int i = 0; i < f_points - 1; i++) kresli(canvas, j, -1, -1 * (i + 1));
			
		}

		// The unit from label2 goes at the top, just right of the integer cells and above the
		// shorter decimal cells.
		float valueSize = sirka * 91 / 150;
		paint.setColor(ComponentStyle.text[colorTheme]);
		paint.setTextSize(valueSize);
		float y = title_height + valueSize;
		float x = (positions - f_points) * sirka * 1.25f - 8;
		
		canvas.drawText(getLabel2(), x, y, paint);
	}
	
	/**
	 * cifra picks the lit segments, and -1 or any non-digit gives a dash. cele > 0 places an
	 * integer cell by position; otherwise the cell is a decimal placed |cele| steps after the last
	 * integer cell. Cell 0 also draws the sign area.
	 */
	private void kresli(Canvas canvas, int position, int cifra, int cele) {
		paint.setStrokeWidth(0);
		
		
		int s[] = getSegments(cifra);

		float gap;
		int f;
		float y0;
		float x0;
		
		// cela cast
		if (cele > 0) {
			// Colour goes ok, warning, alert, then negative, so a negative value overrides the
			// thresholds.
			gap = sirka;
			f = ComponentStyle.value_ok[colorTheme];
			if (getValue() > getWarning()) f = ComponentStyle.value_warning[colorTheme];
			if (getValue() > getAlert()) f = ComponentStyle.value_alert[colorTheme];
			if (getValue() < 0) f = ComponentStyle.value_negative[colorTheme];
			y0 = title_height + 4;
			x0 = position * (gap * 1.25f);
			
		} 
		
		// desatinne miesta
		else {
			// Decimal segments are two thirds as long and start two thirds of sirka lower, so
			// their bottom at y0 + 2 * gap meets the integer bottom at title_height + 4 + 2 *
			// sirka.
			gap = sirka * 2f / 3f;
			f = ComponentStyle.pointer[colorTheme];
			y0 = title_height + 4 + (sirka * 2f/ 3f) ;
			x0 = (positions - f_points - 1) * (sirka * 1.25f) + Math.abs(cele) * (gap * 1.25f);
		}


		// posun cely seven o medzeru a 1 vertikalny
		x0 = x0 + 4 + sirka;
		
		

		
		
		// cele 0 is the first decimal cell, so the dot sits just left of its bottom corner.
		if (cele == 0) {
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawCircle(x0 -5, y0+2*gap-3, 3, paint);
		}
		
		
		// gap -dlzka segmentu (sirka je obdla u segmentu a u ciarky je to x->x+gap)

				int od0 = 6;
				
				
					// od0 is the 6 px bevel of each segment's trapezoid. Unlit segments are
					// outlined in the shadow colour, so the whole pattern stays faintly visible;
					// lit ones are filled with f.
					int p = ComponentStyle.shadow[colorTheme];
				
					// prepinac znamienka

					if (position == 0) {
						// The vertical stroke lights only when the sign is shown for a
						// non-negative value. The horizontal one lights for any negative value or
						// whenever the sign is shown, so negatives show a minus even without
						// displaySign and positives show a plus only with it.
						paint.setColor(p);
						paint.setStyle(Paint.Style.STROKE);

						if (zobraz_znamienko && !zaporne) {
							paint.setColor(f);
							paint.setStyle(Paint.Style.FILL_AND_STROKE);
						}
						
						path.reset();
						path.moveTo(sirka / 2f + od0 / 2, y0 + (sirka + 8f)/ 2f - od0);
						path.lineTo(sirka / 2f + od0 / 2, y0 + (3 * sirka - 8f)/ 2f - od0);
						path.lineTo(sirka / 2f - od0 / 2, y0 + (3 * sirka - 8f)/ 2f);
						path.lineTo(sirka / 2f - od0 / 2, y0 + (sirka + 8f)/ 2f);
						path.close();
						
						canvas.drawPath(path, paint);
						
						// + 
						paint.setColor(p);
						paint.setStyle(Paint.Style.STROKE);
						if (zobraz_znamienko || zaporne) {
							paint.setColor(f);
							paint.setStyle(Paint.Style.FILL_AND_STROKE);
						}
					
						path.reset();
						path.moveTo(4, y0 + gap);
						path.lineTo(4 + od0, y0 + gap - od0);
						path.lineTo(sirka - 4, y0 + gap - od0);
						path.lineTo(sirka - 4 - od0, y0 + gap);
						path.close();
						
						canvas.drawPath(path, paint);

					}
					
					paint.setStrokeWidth(0);
					
					// Segments run top, upper right, lower right, bottom, lower left, upper left,
					// middle, matching s[0] to s[6] from getSegments.
					points[0].set(x0 + od0 / 2, y0);
					points[1].set(x0 + gap - od0 / 2, y0);
					points[2].set(x0 + gap - 1.5f * od0, y0 + od0);
					points[3].set(x0 + 1.5f * od0, y0 + od0);
					body.add(points[0]); body.add(points[1]); body.add(points[2]); body.add(points[3]);
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(p);
					if (s[0] == 1) {
						paint.setColor(f);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
					}
					drawSegment(canvas); body.clear();
					
					points[0].set(x0 + gap, y0);
					points[1].set(x0 + gap, y0 + gap);
					points[2].set(x0 + gap - od0, y0 + gap - od0);
					points[3].set(x0 + gap - od0, y0 + od0);
					body.add(points[0]); body.add(points[1]); body.add(points[2]); body.add(points[3]);
					paint.setColor(p);
					paint.setStyle(Paint.Style.STROKE);
					if (s[1] == 1) {
						paint.setColor(f);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
					}
					drawSegment(canvas); body.clear();
					
					points[0].set(x0 + gap, y0 + gap);
					points[1].set(x0 + gap, y0 + 2*gap);
					points[2].set(x0 + gap - od0, y0 + 2*gap - od0);
					points[3].set(x0 + gap - od0, y0 + gap + od0);
					body.add(points[0]); body.add(points[1]); body.add(points[2]); body.add(points[3]);
					paint.setColor(p);
					paint.setStyle(Paint.Style.STROKE);
					if (s[2] == 1) {
						paint.setColor(f);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
					}
					drawSegment(canvas); body.clear();
					
					
					points[0].set(x0 + gap - od0 / 2, y0 + 2*gap);
					points[1].set(x0 + od0 / 2, y0 + 2*gap);
					points[2].set(x0 + 1.5f * od0, y0 + 2*gap - od0);
					points[3].set(x0 + gap - 1.5f * od0, y0 + 2*gap - od0);
					body.add(points[0]); body.add(points[1]); body.add(points[2]); body.add(points[3]);
					paint.setColor(p);
					paint.setStyle(Paint.Style.STROKE);
					if (s[3] == 1) {
						paint.setColor(f);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
					}
					drawSegment(canvas); body.clear();
					

					
					points[0].set(x0 , y0 + gap);
					points[1].set(x0 + od0, y0 + gap + od0);
					points[2].set(x0 + od0, y0 + 2*gap - od0);
					points[3].set(x0, y0 + 2*gap);
					body.add(points[0]); body.add(points[1]); body.add(points[2]); body.add(points[3]);
					paint.setColor(p);
					paint.setStyle(Paint.Style.STROKE);
					if (s[4] == 1) {
						paint.setColor(f);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
					}
					drawSegment(canvas); body.clear();
					
					points[0].set(x0 , y0);
					points[1].set(x0 + od0, y0 + od0);
					points[2].set(x0 + od0, y0 + gap - od0);
					points[3].set(x0, y0 + gap);
					body.add(points[0]); body.add(points[1]); body.add(points[2]); body.add(points[3]);
					paint.setColor(p);
					paint.setStyle(Paint.Style.STROKE);
					if (s[5] == 1) {
						paint.setColor(f);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
					} 
					drawSegment(canvas);
					
			
					canvas.drawLine(x0, y0, x0, y0+gap, paint);
					
					
					
					// stredny segment
					body.clear();
					points[0].set(x0 + od0 / 2, y0 + gap);
					points[1].set(x0 + 1 * od0, y0 + gap - od0*0.6f);
					points[2].set(x0 + gap - 1 * od0, y0 + gap - od0*0.6f);
					points[3].set(x0 + gap - od0 / 2, y0 + gap);
					points[4].set(x0 + gap - 1 * od0, y0 + gap + od0*0.6f);
					points[5].set(x0 + 1 * od0, y0 + gap + od0*0.6f);
					body.add(points[0]); body.add(points[1]); body.add(points[2]); body.add(points[3]); 
					body.add(points[4]); body.add(points[5]);
					paint.setColor(p);
					paint.setStyle(Paint.Style.STROKE);
					if (s[6] == 1) {
						paint.setColor(f);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
					} 
					drawSegment(canvas);
					body.clear();
	}
	
	/**
	 * Traces body as one closed polygon with whatever colour and style the caller left on paint.
	 */
	private void drawSegment(Canvas canvas) {
		//vynuluj objekt path
		path.reset();
		
		path.moveTo(body.get(0).x, body.get(0).y);
		for(int i = 1; i < body.size(); i++) {
			path.lineTo(body.get(i).x, body.get(i).y);
		}
		path.close();
		canvas.drawPath(path, paint);
	}
	
	
	private int[] getSegments(int cifra) {
		int s[] = new int[7];
		
		switch (cifra) {
		case 0:
			s[0] = 1; s[1] = 1; s[2] = 1; s[3] = 1; s[4] = 1; s[5] = 1; 
			break;
		case 1:
			s[1] = 1; s[2] = 1; 
			break;
		case 2:
			s[0] = 1; s[1] = 1; s[3] = 1; s[4] = 1; s[6] = 1; 
			break;
		case 3:
			s[0] = 1; s[1] = 1; s[2] = 1; s[3] = 1; s[6] = 1; 
			break;
		case 4:
			s[1] = 1; s[2] = 1; s[5] = 1; s[6] = 1; 
			break;
		case 5:
			s[0] = 1; s[5] = 1; s[6] = 1; s[2] = 1;s[3] = 1;  
			break;
		case 6:
			s[0] = 1; s[5] = 1; s[4] = 1;  s[3] = 1; s[2] = 1; s[6] = 1;  
			break;
		case 7:
			s[0] = 1; s[1] = 1; s[2] = 1;  
			break;
		case 8:
			s[0] = 1; s[1] = 1; s[2] = 1; s[3] = 1;  s[4] = 1; s[5] = 1; s[6] = 1;  
			break;
		case 9:
			s[0] = 1; s[1] = 1; s[2] = 1; s[3] = 1;  s[5] = 1; s[6] = 1; 
			break;
		// Any cifra outside 0 to 9, such as the -1 of the overflow branch, lights only the middle
		// segment.
		default:
			//pomlcka prerusenie kontinuity
			s[6] = 1;
			break;
		}
	
		return s;
	}
	

	public void displaySign(boolean s){
		zobraz_znamienko = s;
		invalidate();	
	}
	
	
	
	@Override
	public void setProperty(String propertyName, int propertyValueId) {
		//seven segment
		if (propertyName.equals(SEGMENT_TYPE)) displaySign(SEGMENT_DISPLAY_SIGN_ON == propertyValueId);
		// The value is the integer digit count, so with 2 decimals, 3 gives positions 6.
		if (propertyName.equals(SEGMENT_INT_LEN)) {
			positions =  propertyValueId + f_points + 1;
			setMinMax();
		}
		// positions is kept, so more decimals shrink the integer part; setting these two
		// properties in the other order gives a different format.
		if (propertyName.equals(SEGMENT_FLOAT_POINTS)) {
			f_points = propertyValueId;
			setMinMax();
		}
		
	}
	
	@Override
	public void setMin(double v) {
		// The argument is ignored; min and max always follow the format.
		setMinMax();
	}
	
	@Override
	public void setMax(double v) {
		setMinMax();
	}
	
	
}
