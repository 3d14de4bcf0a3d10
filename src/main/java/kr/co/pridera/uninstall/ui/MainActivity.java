/*
 * Shows the installed non-system apps in a checkable list that can be searched, sorted and
 * uninstalled. onCreate sets the layout and hands showList to MainApplication.showAdIfAvailable,
 * so the adapter and every listener exist only once that callback runs. showList builds the
 * adapter from loadApps, wires the search box to filter, the sort control to sort through
 * SORT_CODES, and the button to one delete request per checked app. The adapter gets
 * showCheckedCount as its callback for refreshing the count line.
 */
package kr.co.pridera.uninstall.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.pridera.uninstall.AppModel;
import kr.co.pridera.uninstall.MainApplication;
import kr.co.pridera.uninstall.R;
import kr.co.pridera.uninstall.adapter.MainListAdapter;
import kr.co.pridera.uninstall.adapter.SortOrder;
import kr.co.pridera.uninstall.widget.WrapContentLinearLayoutManager;

import util.Prefs;

/**
 * The launcher screen: the installed apps that are not system apps, to check, search, sort and
 * uninstall.
 */
public class MainActivity extends HiltBaseActivity {

    /** The sort codes in the order of the sort control's entries (R.array.sort_orders). */
    private static final List<Integer> SORT_CODES = Arrays.asList(
            SortOrder.values.INSTANCE.nameAsc(), SortOrder.values.INSTANCE.nameDesc(),
            SortOrder.values.INSTANCE.sizeAsc(), SortOrder.values.INSTANCE.sizeDesc(),
            SortOrder.values.INSTANCE.installTimeAsc(), SortOrder.values.INSTANCE.installTimeDesc());

    /**
     * Null until showList runs; the listeners that read it are attached in showList after it is
     * set.
     */
    private MainListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The list comes when the app open ad is done, or at once when no ad is ready.
        MainApplication.instance.showAdIfAvailable(this, this::showList);
    }

    private void showList() {
        adapter = new MainListAdapter(loadApps(), this::showCheckedCount);
        RecyclerView list = findViewById(R.id.rcv_list);
        list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        list.setAdapter(adapter);
        // Fills the count line at once; loadApps marks each app unchecked, so this starts at zero.
        showCheckedCount();

        ((EditText) findViewById(R.id.edt_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, including clearing the box, when the empty string goes to
                // filter.
                adapter.filter(s.toString());
            }
        });

        Spinner sort = findViewById(R.id.spn_sort);
        // The adapter has applied the stored order already; the control shows it.
        sort.setSelection(SORT_CODES.indexOf(Prefs.INSTANCE.get("sort", SortOrder.values.INSTANCE.nameAsc())), false);
        // position indexes SORT_CODES, so the control's entries must stay in that list's order.
        sort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // sort takes the code, not the position; e.g. position 3 gives sizeDesc's code 3.
                adapter.sort(SORT_CODES.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        findViewById(R.id.btn_uninstall).setOnClickListener(v -> {
            // Starts one request per checked app, back to back; with nothing checked, nothing
            // starts.
            for (AppModel app : adapter.getCheckedItems()) {
                // The data is a package URI naming the app to remove, e.g.
                // package:com.example.notes.
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.getPackageName())));
            }
        });
    }

    /**
     * Reads adapter, so it is valid only after showList has set it; the text comes from
     * R.string.checked_count with the number of checked items.
     */
    private void showCheckedCount() {
        ((TextView) findViewById(R.id.txtv_count)).setText(
                getString(R.string.checked_count, adapter.getCheckedItems().size()));
    }

    private ArrayList<AppModel> loadApps() {
        PackageManager packageManager = getPackageManager();
        ArrayList<AppModel> apps = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Keeps an app only when FLAG_SYSTEM is clear: flags 0 is kept, a flags value with
            // FLAG_SYSTEM set is dropped.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // The size is the byte length of the package file at sourceDir; File.length gives
                // 0 for a file that cannot be read. The final false starts each app unchecked.
                apps.add(new AppModel(packageManager.getApplicationLabel(app).toString(), info.packageName,
                        info.firstInstallTime, new File(app.sourceDir).length(), false));
            }
        }
        return apps;
    }
}
