/*
 * Keeps a grid of three measurement columns for a kinetic energy experiment, each column holding
 * the readings v1, v2, f and x and the values derived from them. updateTableView builds a header
 * row of a corner label and column numbers 1 to 3, then one labelled row per further entry of the
 * kinetic_energy_param string array. setTableData writes readings into the first empty column and
 * keeps the raw numbers in four parallel arrays, which calTableData later turns into rows 5 to 8.
 * setSelected highlights one data column, which deleteSelectedData empties.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevex.util.LabConstant;
import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;

import java.math.BigDecimal;

public class KineticEnergyTable extends TableLayout {

    private Context context;
    /**
     * Highlighted data column; setSelected never stores 0, and updateTableView and clearTableData
     * set it to 1.
     */
    private int selectedIndex = 0;
    private int width = Constant.getValueByDpi(80);
    private int height = Constant.getValueByDpi(32);
    /**
     * Despite its name, the number of columns: one label column plus rowValue - 1 = 3 data
     * columns, which also sizes the four value arrays.
     */
    private int rowValue = 4;
    /**
     * Unrounded readings per data column, at index column - 1; the cells show only rounded text,
     * so calTableData computes from these arrays.
     */
    private double[] v1List;
    private double[] v2List;
    private double[] fList;
    private double[] xList;

    public KineticEnergyTable(Context context) {
        super(context);
        this.context = context;
    }

    public KineticEnergyTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void updateTableView() {
        // Fresh arrays drop any readings stored earlier.
        v1List = new double[rowValue - 1];
        v2List = new double[rowValue - 1];
        fList = new double[rowValue - 1];
        xList = new double[rowValue - 1];

        // Entry 0 labels the header's corner cell and each later entry labels one data row;
        // setTableData and calTableData address rows up to 8, so they expect at least nine
        // entries.
        String strings[] = getResources().getStringArray(R.array.kinetic_energy_param);

        TableRow firstRow = new TableRow(context);
        firstRow.setGravity(Gravity.CENTER_VERTICAL);

        for (int i = 0; i < rowValue; i++) {
            int backgroundid = R.drawable.table_title_blue_b_r;
            // The last column takes the drawable without the _r suffix; setSelected applies the
            // same rule when it repaints.
            if (i == rowValue - 1) {
                backgroundid = R.drawable.table_title_blue_b;
            }
            String textString;
            if(i==0){
                textString=strings[0];
            }else{
                textString = String.valueOf(i);
            }

            TextView firstRowTV = getTitleTextView(textString, i, backgroundid);
            firstRow.addView(firstRowTV);
        }
        this.addView(firstRow);

        for (int i = 1; i < strings.length; i++) {
            TableRow secondRow = new TableRow(context);
            secondRow.setGravity(Gravity.CENTER_VERTICAL);


            // The row label gets the row number i, which decides its size spans, and no click
            // listener.
            TextView secondRowTV0 = getTextView(strings[i], i, R.drawable.table_title_blue_b_r);
            secondRow.addView(secondRowTV0);

            int backgroundId = R.drawable.table_dark_blue_b_r;
            // Odd rows dark, even rows light; setSelected repeats this parity when it restores
            // unselected cells.
            if (i % 2 == 0) {
                backgroundId = R.drawable.table_light_blue_b_r;
            }

            for (int j = 1; j < rowValue; j++) {
                int backgroundid = backgroundId;
                if (j == rowValue - 1) {
                    backgroundid = R.drawable.table_dark_blue_b;
                    if (i % 2 == 0) {
                        backgroundid = R.drawable.table_light_blue_b;
                    }
                }
                // Each data cell keeps its column j, so a tap anywhere in a column selects that
                // column.
                TextView secondRowTVs = getTextView(j, backgroundid);
                secondRow.addView(secondRowTVs);
            }
            this.addView(secondRow);
        }
        setSelected(1);
    }

    private TextView getTextView(final int selectIndex, int backgroundid) {
        final TextView textView = new TextView(context);
        textView.setBackgroundResource(backgroundid);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(width);
        textView.setHeight(height);
        textView.setTextSize(14);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(selectIndex);
            }
        });

        return textView;
    }

    private TextView getTextView(String text, int index, int backgroundid) {
        TextView textView = new TextView(context);
        SpannableString spannableString = new SpannableString(text);
        // Rows 3, 5, 6 and 7 shrink part of their label to 60% size, with end-exclusive character
        // ranges that depend on LabConstant.language: (1, 4) shrinks characters 1 to 3. Row 3 is
        // shrunk only for Chinese; rows 5 to 7 in other languages get the text with no span.
        if (index == 3 && LabConstant.language.equals(LabConstant.LANGUAGE_CHINESE)){
            spannableString.setSpan(new RelativeSizeSpan(0.6f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }else if (index == 5 || index == 6) {
            if (LabConstant.language.equals(LabConstant.LANGUAGE_GERMAN)) {
                spannableString.setSpan(new RelativeSizeSpan(0.6f), 1, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (LabConstant.language.equals(LabConstant.LANGUAGE_ENGLISH)||
                    LabConstant.language.equals(LabConstant.LANGUAGE_CHINESE)) {
                spannableString.setSpan(new RelativeSizeSpan(0.6f), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableString);
        } else if (index == 7) {
            if (LabConstant.language.equals(LabConstant.LANGUAGE_GERMAN)) {
                spannableString.setSpan(new RelativeSizeSpan(0.6f), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (LabConstant.language.equals(LabConstant.LANGUAGE_ENGLISH)||
                    LabConstant.language.equals(LabConstant.LANGUAGE_CHINESE)) {
                spannableString.setSpan(new RelativeSizeSpan(0.6f), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableString);
        } else {
            textView.setText(text);
        }

        textView.setBackgroundResource(backgroundid);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(width);
        textView.setHeight(height);
        textView.setTextSize(14);

        return textView;
    }

    /**
     * Header cell for column selectIndex; the corner cell passes 0, which setSelected ignores.
     */
    private TextView getTitleTextView(String text, final int selectIndex, int backgroundid) {
        final TextView textView = new TextView(context);
        textView.setText(text);
        textView.setBackgroundResource(backgroundid);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(width);
        textView.setHeight(height);
        textView.setTextSize(14);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(selectIndex);
            }
        });

        return textView;
    }

    /**
     * Repaints every data column of every row rather than only the old and new selection, so the
     * result does not depend on what was selected before; the column count comes from the header
     * row and column 0 is never touched.
     */
    public void setSelected(int selectedIndex) {
        // Column 0 holds the labels, so a tap on the corner cell keeps the current selection.
        if (selectedIndex == 0) {
            return;
        }
        this.selectedIndex = selectedIndex;
        int rows = this.getChildCount();
        TableRow tableRow = (TableRow) this.getChildAt(0);
        int columns = tableRow.getChildCount();

        for (int i = 1; i < columns; i++) {
            int backgroundid = R.drawable.table_title_blue_b_r;
            if (i == columns - 1) {
                backgroundid = R.drawable.table_title_blue_b;
            }
            if (i == selectedIndex) {
                backgroundid = R.drawable.table_selected_blue_b_r;
                if (i == columns - 1) {
                    backgroundid = R.drawable.table_selected_blue_b;
                }
            }
            TextView textView = (TextView) tableRow.getChildAt(i);
            textView.setBackgroundResource(backgroundid);
        }

        for (int i = 1; i < rows; i++) {
            TableRow tableRowS = (TableRow) this.getChildAt(i);

            for (int j = 1; j < columns; j++) {
                int backgroundid;
                // The selected column overrides the row's dark or light shade in every data row.
                if (j == selectedIndex) {
                    backgroundid = R.drawable.table_selected_blue_b_r;
                    if (j == columns - 1) {
                        backgroundid = R.drawable.table_selected_blue_b;
                    }
                }

                else {
                    backgroundid = R.drawable.table_dark_blue_b_r;
                    if (i % 2 == 0) {
                        backgroundid = R.drawable.table_light_blue_b_r;
                    }

                    if(j == columns - 1) {
                        backgroundid = R.drawable.table_dark_blue_b;
                        if (i % 2 == 0){
                            backgroundid = R.drawable.table_light_blue_b;
                        }
                    }
                }

                View view = tableRowS.getChildAt(j);

                view.setBackgroundResource(backgroundid);

            }
        }
    }

    /**
     * Empties every data cell, zeroes the stored readings and selects column 1 again, so the next
     * setTableData fills column 1.
     */
    public void clearTableData() {
        for (int i = 1; i < this.getChildCount(); i++) {
            TableRow tableRowS = (TableRow) this.getChildAt(i);
            int columns = tableRowS.getChildCount();
            for (int j = 1; j < columns; j++) {
                TextView textView = (TextView) tableRowS.getChildAt(j);
                textView.setText("");
            }
        }
        v1List = new double[rowValue - 1];
        v2List = new double[rowValue - 1];
        fList = new double[rowValue - 1];
        xList = new double[rowValue - 1];

        setSelected(1);
    }

    /**
     * Clears only the selected column in all data rows and zeroes its stored readings; it relies
     * on selectedIndex being at least 1, which updateTableView provides through setSelected(1).
     */
    public void deleteSelectedData() {
        int rows = this.getChildCount();

        for (int i = 1; i < rows; i++) {
            TableRow tableRowS = (TableRow) this.getChildAt(i);
            int columns = tableRowS.getChildCount();
            for (int j = 1; j < columns; j++) {
                if(j == selectedIndex){
                    TextView textView = (TextView) tableRowS.getChildAt(j);
                    textView.setText("");
                }
            }
        }

        v1List[selectedIndex - 1] = 0.0;
        v2List[selectedIndex - 1] = 0.0;
        fList[selectedIndex - 1] = 0.0;
        xList[selectedIndex - 1] = 0.0;
    }

    /**
     * Finds the first data column whose row-1 cell is empty: with columns 1 and 2 filled and 3
     * empty it returns 3, and after deleteSelectedData on column 1 it returns 1 again.
     */
    private int getNullIndex() {
        int nullIndex = 0;
        TableRow tableRow = (TableRow) this.getChildAt(1);
        int count = tableRow.getChildCount();
        for (int i = 1; i < count; i++) {

            TextView textView = (TextView) tableRow.getChildAt(i);
            if (textView.getText().toString().equals("")) {
                nullIndex = i;
                break;
            }
        }
        // With all three columns filled, the last column is reused, so a fourth reading overwrites
        // column 3.
        if (nullIndex == 0) {
            nullIndex = tableRow.getChildCount() - 1;
        }
        return nullIndex;
    }

    /**
     * Rounds half up to two decimals from the exact binary value of the double, then maps any
     * result under 0.01 in size to 0.0: -0.004 gives 0.0, and 0.126 gives 0.13.
     */
    private double processNegativeZero(double value){
        double val =  new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (Math.abs(val) < 0.01){
            return 0.0;
        }else{
            return val;
        }
    }

    public void setTableData(double v1, double v2, double f, double x, String unit) {
        int nullIndex = getNullIndex();

        ((TextView)((TableRow)this.getChildAt(1)).getChildAt(nullIndex)).
                setText(NumberUtils.formatValue(processNegativeZero(v1), unit));
        ((TextView)((TableRow)this.getChildAt(2)).getChildAt(nullIndex)).
                setText(NumberUtils.formatValue(processNegativeZero(v2), unit));
        ((TextView)((TableRow)this.getChildAt(3)).getChildAt(nullIndex)).
                setText(NumberUtils.formatValue(processNegativeZero(f), unit));
        ((TextView)((TableRow)this.getChildAt(4)).getChildAt(nullIndex)).
                setText(NumberUtils.formatValue(processNegativeZero(x), unit));



        // Raw values are kept here, not the rounded text; the result rows 5 to 8 of this column
        // are then emptied, which marks the column for calTableData to recompute.
        v1List[nullIndex - 1] = v1;
        v2List[nullIndex - 1] = v2;
        fList[nullIndex - 1] = f;
        xList[nullIndex - 1] = x;

        ((TextView)((TableRow)this.getChildAt(5)).getChildAt(nullIndex)).setText("");
        ((TextView)((TableRow)this.getChildAt(6)).getChildAt(nullIndex)).setText("");
        ((TextView)((TableRow)this.getChildAt(7)).getChildAt(nullIndex)).setText("");
        ((TextView)((TableRow)this.getChildAt(8)).getChildAt(nullIndex)).setText("");
    }



    /**
     * Fills results for columns that have readings in row 1 but an empty row 5, with m = mass /
     * 1000, Ev1 = m·v1²/2, Ev2 = m·v2²/2, EV = Ev2 - Ev1 and W = f·x.
     */
    public void calTableData(int mass, String unit){
        TableRow tableRowA = (TableRow) this.getChildAt(1);
        int columns = tableRowA.getChildCount();
        TableRow tableRowB = (TableRow) this.getChildAt(5);
        for (int j = 1; j < columns; j++) {
            TextView textViewA = (TextView) tableRowA.getChildAt(j);
            TextView textViewB = (TextView) tableRowB.getChildAt(j);

            String a = textViewA.getText().toString();
            String b = textViewB.getText().toString();
            // Columns already computed are skipped, so a later call with another mass leaves their
            // results as they were.
            if(!a.equals("") && b.equals("")){
                double v1 = v1List[j-1];
                double v2 = v2List[j-1];
                double f = fList[j-1];
                double x = xList[j-1];

                // Worked example: mass 500 gives m = 0.5; v1 = 0.2 and v2 = 0.4 give Ev1 ≈ 0.01
                // and Ev2 ≈ 0.04, so EV ≈ 0.03; f = 0.5 and x = 0.2 give W ≈ 0.1, each rounded by
                // processNegativeZero before display.
                double m = mass / 1000.0;
                double Ev1 = m * v1 * v1 / 2;
                double Ev2 = m * v2 * v2 / 2;
                // EV is negative when v2 is below v1; processNegativeZero keeps values such as
                // -0.02 and clears only those under 0.01 in size.
                double EV = Ev2 - Ev1;
                double W = f * x;


                ((TextView)((TableRow)this.getChildAt(5)).getChildAt(j)).
                        setText(NumberUtils.formatValue(processNegativeZero(Ev1), unit));
                ((TextView)((TableRow)this.getChildAt(6)).getChildAt(j)).
                        setText(NumberUtils.formatValue(processNegativeZero(Ev2), unit));
                ((TextView)((TableRow)this.getChildAt(7)).getChildAt(j)).
                        setText(NumberUtils.formatValue(processNegativeZero(EV), unit));
                ((TextView)((TableRow)this.getChildAt(8)).getChildAt(j)).
                        setText(NumberUtils.formatValue(processNegativeZero(W), unit));


            }
        }
    }

}
