/*
 * Supplies every editor list's cell views and click wiring; subclasses give the count, how a cell
 * looks (bind) and what a tap does (select).
 */
package core.quotes.editor.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The editor's lists: a square cell a sixth of the screen wide per item, and what a tap on one does. */
public abstract class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public int cellSize;

    public CellAdapter(Context context, int screenWidth) {
        this.context = context;
        // Integer division: a 1080-pixel screen gives 180-pixel cells.
        cellSize = screenWidth / 6;
    }

    public abstract void bind(TextView cell, int position);

    public abstract void select(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setLayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
        cell.setGravity(Gravity.CENTER);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the cell.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bind((TextView) holder.itemView, position);
        // The listener captures the position passed at bind time, and each rebind of a recycled
        // cell replaces the old listener with a new one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
    }
}
