/*
 * Shows a list of AppModel entries as checkable rows, each with an icon, a title and a formatted
 * size. The adapter keeps two lists: allItems holds every entry in arrival order, and visibleItems
 * holds what the rows show. filter rebuilds visibleItems from allItems by a case-insensitive title
 * match. After filter or construction, sort reorders the rows by the order saved in Prefs. Ticking
 * a row writes the state back into its AppModel and calls onSetup on the callback. getCheckedItems
 * then collects the ticked entries from the visible rows.
 */
package kr.co.pridera.uninstall.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat
import java.util.Locale

import kotlin.math.log10
import kotlin.math.pow

import kr.co.pridera.uninstall.AppModel
import kr.co.pridera.uninstall.MainApplication
import kr.co.pridera.uninstall.R
import kr.co.pridera.uninstall.ui.SetupCallback

import util.Logger
import util.Prefs

class MainListAdapter(
    items: ArrayList<AppModel>,
    private val onClickListener: SetupCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = MainListAdapter::class.java.simpleName
    private val allItems = arrayListOf<AppModel>()
    /**
     * This holds the same list object the caller passed in, so filter and sort also change the
     * caller's list.
     */
    private val visibleItems: ArrayList<AppModel>

    init {
        visibleItems = items
        allItems.addAll(visibleItems)
        // Only visibleItems is reordered here; allItems stays in the order the list arrived in.
        sort(Prefs.get("sort", SortOrder.values.nameAsc()))
    }

    /**
     * If the package manager cannot supply the icon, the launcher foreground drawable is used
     * instead, and the row still binds.
     */
    private fun loadIcon(data: AppModel): Drawable? {
        return try {
            MainApplication.instance.packageManager.getApplicationIcon(data.packageName)
        } catch (e: Exception) {
            Logger.error(tag, e)
            ResourcesCompat.getDrawable(
                MainApplication.instance.resources,
                R.drawable.ic_launcher_foreground,
                null
            )
        }
    }

    private fun setRowBackground(checked: Boolean, layout: ConstraintLayout) {
        if (checked) {
            layout.setBackgroundResource(R.color.alphaPrivate)
        } else {
            layout.setBackgroundColor(Color.WHITE)
        }
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is RowHolder) {
                val data = visibleItems[position]

                // Tapping anywhere on the row flips the checkbox, which also fires the
                // checked-change listener set below.
                holder.layout.setOnClickListener {
                    holder.checkBox.isChecked = !holder.checkBox.isChecked
                    onClickListener.onSetup()
                }

                // A recycled holder still carries the listener from its previous row, so it is
                // removed first. Otherwise setting isChecked would write this row's state into the
                // previous row's AppModel.
                holder.checkBox.setOnCheckedChangeListener(null)
                holder.checkBox.isChecked = data.isChecked
                setRowBackground(data.isChecked, holder.layout)
                holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    data.isChecked = isChecked
                    setRowBackground(isChecked, holder.layout)
                    onClickListener.onSetup()
                }

                holder.titleView.text = data.title
                holder.sizeView.text = formatSize(data.size)

                Logger.debug(tag, data.toString())

                holder.iconView.setImageDrawable(loadIcon(data))
            }
        } catch (e: Exception) {
            Logger.error(tag, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_list_unit, parent, false)
        return RowHolder(view)
    }

    fun filter(query: String) {
        val searchText = query.lowercase(Locale.getDefault())
        visibleItems.clear()

        if (searchText.isEmpty()) {
            visibleItems.addAll(allItems)
        } else {
            for (item in allItems) {
                if (item.title?.lowercase(Locale.getDefault())?.contains(searchText) == true)
                    visibleItems.add(item)
            }
        }

        // allItems keeps the order the list arrived in, so the saved sort is applied again.
        sort(Prefs.get("sort", SortOrder.values.nameAsc()))
    }

    fun sort(action: Int) {
        // The choice is saved before sorting so that filter and the next construction reuse it. An
        // action that matches no branch changes no order but still refreshes the rows.
        Prefs.put("sort", action)

        when (action) {
            SortOrder.values.nameAsc() -> visibleItems.sortBy { it.title }
            SortOrder.values.nameDesc() -> visibleItems.sortByDescending { it.title }

            SortOrder.values.sizeAsc() -> visibleItems.sortBy { it.size }
            SortOrder.values.sizeDesc() -> visibleItems.sortByDescending { it.size }

            SortOrder.values.installTimeAsc() -> visibleItems.sortBy { it.createdTime }
            SortOrder.values.installTimeDesc() -> visibleItems.sortByDescending { it.createdTime }
        }

        notifyDataSetChanged()
    }

    fun getCheckedItems() : ArrayList<AppModel> {
        // Entries hidden by the current filter are left out, even if they are checked.
        return visibleItems.filter { it.isChecked }.toCollection(ArrayList())
    }

    class RowHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        val layout: ConstraintLayout = itemView.findViewById(R.id.layout_list)
        val checkBox: CheckBox = itemView.findViewById(R.id.chk_choise)
        val titleView: TextView = itemView.findViewById(R.id.txtv_title)
        val sizeView: TextView = itemView.findViewById(R.id.txtv_size)
        val iconView: ImageView = itemView.findViewById(R.id.imgv_icon)
    }

    companion object {
        /**
         * Picks the unit from the base-1024 logarithm and shows at most one decimal. For example,
         * 1536 gives log1024 ≈ 1.06, which truncates to 1, so the result is 1536/1024 = "1.5 KB".
         * Zero or negative sizes give "0" with no unit.
         */
        fun formatSize(size: Long): String {
            if (size <= 0)
                return "0"

            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
            val df = DecimalFormat("#,##0.#")
            return df.format(size / 1024.0.pow(digitGroups)) + " " + units[digitGroups]
        }
    }
}
