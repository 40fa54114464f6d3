/*
 * Holds a RecyclerView row whose item view is itself a MonthView. The view is cast once here so
 * binders can reach it through getMonthView.
 */
package app.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.calendarpicker.calendar.view.MonthView;

public class MonthViewHolder extends RecyclerView.ViewHolder {

    private final MonthView monthView;

    MonthViewHolder(View view) {
        super(view);
        monthView = (MonthView) view;
    }

    public MonthView getMonthView() {
        return monthView;
    }

}
