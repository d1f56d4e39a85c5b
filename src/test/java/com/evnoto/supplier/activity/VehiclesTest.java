/*
 * Drives the vehicle list and the add/edit form through the UI against the test server, then
 * checks both the screens and the records the server stored. Each test logs in first, opens a
 * screen, acts through its views and waits for the asynchronous result before asserting. The list
 * tests reuse the row helper from DriversTest. The form tests send every save through done, which
 * taps the button and waits for one expected toast.
 */
package com.evnoto.supplier.activity;

import static com.evnoto.supplier.activity.DriversTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Vehicles — list, enable/disable, add and change one. */
public class VehiclesTest extends AppTestBase {

    /**
     * Opens a fresh list for whichever account is logged in, so it must follow loginAs.
     */
    private CarManagementActivity openList() {
        return start(CarManagementActivity.class, new Intent(RuntimeEnvironment.getApplication(), CarManagementActivity.class));
    }

    private static void type(AddCarActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    /**
     * Each tap on the done button runs the form's checks. Waiting for the named toast makes the
     * step fail unless that exact check is the one reported.
     */
    private static void done(AddCarActivity add, String toast) {
        click(add.findViewById(R.id.btn_done));
        waitForToast(toast);
    }

    @Test
    public void fleetListsAndTogglesItsVehicles() {
        loginAs(FLEET);
        CarManagementActivity cars = openList();
        RecyclerView rv = cars.findViewById(R.id.rv_car);
        // The fleet has three vehicles, and their rows are absent until the load returns.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View first = row(rv, 0);
        assertEquals("沪A12345", text(first, R.id.tv_car_num));
        assertEquals("大车", text(first, R.id.tv_car_type));
        // The first vehicle starts enabled, so its toggle offers to disable it. One tap sets
        // sys_status to "2" and flips the label, and a second tap restores "1".
        assertEquals("禁用", text(first, R.id.tv_sett));
        click(first.findViewById(R.id.tv_sett));
        waitFor(() -> text(row(rv, 0), R.id.tv_sett).equals("启用"));
        assertEquals("2", server.db.find("vehicles", "id", "1").get("sys_status").getAsString());
        click(row(rv, 0).findViewById(R.id.tv_sett));
        // The second toggle is checked only on the server record, by polling until the request
        // lands.
        waitFor(() -> server.db.find("vehicles", "id", "1").get("sys_status").getAsString().equals("1"));

        click(row(rv, 1).findViewById(R.id.tv_edit));
        // The edit button passes the vehicle's id, not its position, as a string extra: row 1
        // carries id "2".
        Intent edit = shadowOf(cars).getNextStartedActivity();
        assertEquals("2", edit.getStringExtra("vehicle_id"));
    }

    @Test
    public void aSingleCarrierSeesHisVehicleWithoutTheToggle() {
        loginAs(DRIVER);
        CarManagementActivity cars = openList();
        RecyclerView rv = cars.findViewById(R.id.rv_car);
        // The empty view is also one row: wait for the vehicle's own row.
        waitFor(() -> row(rv, 0).findViewById(R.id.tv_sett) != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        // A driver account sees its one vehicle, but the enable/disable toggle is hidden.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_sett).getVisibility());
    }

    @Test
    public void aVehicleIsAddedAfterItsChecks() {
        loginAs(FLEET);
        CarManagementActivity cars = openList();
        // The bottom bar stays hidden until the edit toggle is tapped, and that bar holds the add
        // button.
        assertEquals(View.GONE, cars.findViewById(R.id.layout_bottom).getVisibility());
        click(cars.findViewById(R.id.tv_edit));
        click(cars.findViewById(R.id.btn_add_car));
        AddCarActivity add = next(cars, AddCarActivity.class);

        // The checks run in a fixed order: plate, total weight, rated load, load not above total,
        // box size, type, and finally the server's duplicate-plate check. Each message appears
        // only once the fields before it are filled.
        done(add, "请输入车牌号");
        type(add, R.id.et_cph, "沪A12345");
        done(add, "请输入总质量");
        type(add, R.id.et_all_weight, "18000");
        // Typing the total weight moves its SeekBar to the same kg value.
        assertEquals(18000, ((SeekBar) add.findViewById(R.id.sb_all_weight)).getProgress());
        done(add, "请输入额定载质量");
        type(add, R.id.et_allow_weight, "18001");
        // A rated load of 18001 kg against an 18000 kg total trips the comparison check, while
        // 9900 passes it.
        done(add, "额定载质量不能大于总质量");
        type(add, R.id.et_allow_weight, "9900");
        done(add, "请输入货箱内长、宽、高");
        type(add, R.id.et_long, "760");
        type(add, R.id.et_width, "245");
        type(add, R.id.et_high, "270");
        done(add, "请选择车辆类型");
        click(add.findViewById(R.id.layout_cllx));
        click(add.findViewById(R.id.rb_z));
        assertEquals("大车", ((TextView) add.findViewById(R.id.tv_cllx)).getText().toString());
        // Choosing a type fills its label and hides the radio group again.
        assertEquals(View.GONE, add.findViewById(R.id.rg_type).getVisibility());

        click(add.findViewById(R.id.layout_open));
        click(add.findViewById(R.id.has_etc));
        RecyclerView power = add.findViewById(R.id.rv_power);
        // Five power options must load before one can be picked; the second one ends up as
        // dynamic_type "2".
        waitFor(() -> power.getAdapter().getItemCount() == 5);
        click(row(power, 1).findViewById(R.id.cb));
        click(row(add.findViewById(R.id.rv_color), 1).findViewById(R.id.cb));
        // Every local check passes, but 沪A12345 already belongs to the fleet's first vehicle, so
        // only the server refuses it. With a new plate the save succeeds and the form closes.
        done(add, "该车牌号已存在");
        type(add, R.id.et_cph, "沪B20001");
        done(add, "保存成功");
        assertTrue(add.isFinishing());

        JsonObject car = server.db.find("vehicles", "num", "沪B20001");
        assertEquals("2", car.get("fleet").getAsString());
        assertEquals("1", car.get("vehicle_type").getAsString());
        // The form sends kg and cm, but the record holds tonnes and metres: 18000 → "18", 9900 →
        // "9.9", 760 → "7.6".
        assertEquals("18", car.get("total_weight").getAsString());
        assertEquals("9.9", car.get("maxWeight").getAsString());
        assertEquals("7.6", car.get("vehicle_length").getAsString());
        assertEquals("2", car.get("dynamic_type").getAsString());
        assertEquals("黄色", car.get("plate_color_n").getAsString());
        assertEquals("1", car.get("isetc").getAsString());
        assertEquals("1", car.get("sys_status").getAsString());
    }

    @Test
    public void aVehicleIsChangedInKgAndCm() {
        loginAs(FLEET);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCarActivity.class).putExtra("vehicle_id", "3");
        AddCarActivity add = start(AddCarActivity.class, intent);
        // The stored vehicle is loaded into the form, converted back to kg and cm (length "420").
        // Waiting on the plate ensures the other fields are filled before they are read.
        waitFor(() -> ((EditText) add.findViewById(R.id.et_cph)).getText().toString().equals("粤C24680"));
        assertEquals("4500", ((EditText) add.findViewById(R.id.et_all_weight)).getText().toString());
        assertEquals("420", ((EditText) add.findViewById(R.id.et_long)).getText().toString());
        assertTrue(((RadioButton) add.findViewById(R.id.rb_z)).isChecked());
        type(add, R.id.et_high, "250");
        done(add, "保存成功");
        JsonObject car = server.db.find("vehicles", "id", "3");
        // 250 cm is saved as "2.5". The count stays at 3, so the edit changed the record in place
        // rather than adding one.
        assertEquals("2.5", car.get("vehicle_height").getAsString());
        assertEquals("4", car.get("user").getAsString());
        assertEquals(3, server.db.list("vehicles").size());

        // another fleet's vehicle is not the caller's
        loginAs(DRIVER);
        AddCarActivity other = start(AddCarActivity.class, intent);
        waitForToast("车辆不存在");
        // The same id, opened by the driver, gets a not-found toast and leaves the form empty.
        assertEquals("", ((EditText) other.findViewById(R.id.et_cph)).getText().toString());
    }
}
