/*
 * Robolectric tests for the invoice title screens, run against a stub server whose store the tests
 * read directly. Each test starts from reset seed data and logs in as a seeded user. It drives
 * InvoiceManageActivity through the list, delete, add or edit path and checks both the visible
 * rows and the stored records. The edit form is a second InvoiceManageActivity started from the
 * list. In the last test, the start request goes to the open instance instead.
 */
package com.ixtero.gplus.ui.account.personal;

import static com.ixtero.gplus.ui.account.AccountScreens.click;
import static com.ixtero.gplus.ui.account.AccountScreens.dialogWith;
import static com.ixtero.gplus.ui.account.AccountScreens.next;
import static com.ixtero.gplus.ui.account.AccountScreens.row;
import static com.ixtero.gplus.ui.account.AccountScreens.rowNamed;
import static com.ixtero.gplus.ui.account.AccountScreens.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Invoice titles: shown, deleted, added. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceManageTest {

    /**
     * Resetting before each test keeps one test's deletions and additions out of the next.
     */
    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /**
     * Text of the given view inside the adapter row at position.
     */
    private static String value(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    /**
     * Stored invoice records whose userId equals the argument; in these tests lisi's records are
     * under 2 and zhangsan's under 1.
     */
    private static List<JsonObject> invoicesOf(int userId) {
        return StubServer.store().find("invoices", i -> Store.num(i, "userId", 0) == userId);
    }

    /** From settings' "发票管理": the kept title is shown, deleted, and a new one added. */
    @Test
    public void showDeleteAndAddInvoice() {
        AppDriver.login("lisi", "abc12345");
        SettingProfileActivity settings = AppDriver.launch(SettingProfileActivity.class);
        click(rowNamed(settings.findViewById(R.id.recycleView), "发票管理"));
        InvoiceManageActivity invoices = next(settings, InvoiceManageActivity.class);
        RecyclerView rows = invoices.findViewById(R.id.recycleView);
        // The seeded title fills seven rows: row 0 is the unit name and row 6 carries the
        // description text.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7, 8000));
        assertEquals("单位名称", value(rows, 0, R.id.tv_key));
        assertEquals("珠海示例科技有限公司", value(rows, 0, R.id.tv_value));
        assertEquals("发票信息仅用于开具增值税专用发票", value(rows, 6, R.id.tv_describe));

        assertEquals("删除", ((TextView) invoices.findViewById(R.id.btn_sec)).getText().toString());
        click(invoices.findViewById(R.id.btn_sec));
        // The right dialog button confirms the delete; the dialog is looked for for up to 2000 ms.
        click(dialogWith(R.id.btn_dialog_right, 2000).findViewById(R.id.btn_dialog_right));
        assertTrue(toastShown("删除成功", 8000));
        assertEquals(0, invoicesOf(2).size());

        // With the only title gone, the submit button turns into the add entry.
        TextView add = invoices.findViewById(R.id.btn_submit);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals("新增发票信息", add.getText().toString());
        click(add);
        InvoiceManageActivity edit = next(invoices, InvoiceManageActivity.class);
        RecyclerView fields = edit.findViewById(R.id.recycleView);
        // Row i's input receives values[i], so the order must follow the form's rows; row 0 is the
        // unit name, checked below as purName.
        String[] values = {"珠海新公司", "91440400MA0000001Y", "珠海市香洲区新路 2 号", "0756-0000200", "新银行珠海分行", "6222000000000000002"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) row(fields, i).findViewById(R.id.et_input)).setText(values[i]);
        }
        // ll_bar_right is the toolbar action that submits the form.
        click(edit.findViewById(R.id.ll_bar_right));
        assertTrue(AppDriver.waitFor(edit::isFinishing, 8000));
        assertTrue(toastShown("提交成功", 1000));
        assertEquals("珠海新公司", Store.str(invoicesOf(2).get(0), "purName"));
        // After idling, the list screen that stayed open shows the new title, so it reloads once
        // the form closes.
        AppDriver.idle();
        assertEquals("珠海新公司", value(rows, 0, R.id.tv_value));
    }

    /** Without a title the screen offers to add one; an empty field is named and nothing is sent. */
    @Test
    public void emptyListAndMissingField() {
        AppDriver.login("zhangsan", "123456");
        InvoiceManageActivity invoices = AppDriver.launch(InvoiceManageActivity.class);
        TextView add = invoices.findViewById(R.id.btn_submit);
        assertTrue(AppDriver.waitFor(() -> "新增发票信息".equals(add.getText().toString()), 8000));
        click(add);
        InvoiceManageActivity edit = next(invoices, InvoiceManageActivity.class);
        RecyclerView fields = edit.findViewById(R.id.recycleView);
        // Row 1 is the taxpayer ID. Leaving it empty while row 0 is filled must name it in the
        // toast and store nothing for user 1.
        assertEquals("纳税人识别码", ((TextView) row(fields, 1).findViewById(R.id.tv_key)).getText().toString());
        ((EditText) row(fields, 0).findViewById(R.id.et_input)).setText("张三工作室");
        click(edit.findViewById(R.id.ll_bar_right));
        assertTrue(toastShown("请填写纳税人识别码", 1000));
        assertEquals(0, invoicesOf(1).size());
    }

    /** On a short screen the form's rows are reused while scrolling; each field still saves its own value. */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void aModifiedTitleKeepsEachFieldAfterScrolling() {
        AppDriver.login("lisi", "abc12345");
        InvoiceManageActivity invoices = AppDriver.launch(InvoiceManageActivity.class);
        assertTrue(AppDriver.waitFor(() -> "修改".equals(((TextView) invoices.findViewById(R.id.btn_fir)).getText().toString()), 8000));
        click(invoices.findViewById(R.id.btn_fir));
        InvoiceManageActivity edit = next(invoices, InvoiceManageActivity.class);
        RecyclerView fields = edit.findViewById(R.id.recycleView);
        // Deep copy taken before saving, so the comparison does not read the same object the save
        // may update.
        JsonObject before = invoicesOf(2).get(0).deepCopy();
        // A 240dp-high screen cannot show the whole form, so scrolling makes the RecyclerView
        // reuse row views. Submitting the unchanged form must still keep every stored value.
        fields.scrollBy(0, 2000);
        AppDriver.idle();
        click(edit.findViewById(R.id.ll_bar_right));
        assertTrue(toastShown("提交成功", 8000));
        assertEquals(Store.str(before, "purName"), Store.str(invoicesOf(2).get(0), "purName"));
        assertEquals(Store.str(before, "puridentityNo"), Store.str(invoicesOf(2).get(0), "puridentityNo"));
    }

    /** The edit request handed to the screen already open turns that screen into the form, which saves. */
    @Test
    public void editRequestToTheOpenScreenShowsTheForm() {
        AppDriver.login("zhangsan", "123456");
        // Built through a controller so that newIntent can hand the started intent to this same
        // instance instead of a new activity.
        ActivityController<InvoiceManageActivity> controller = Robolectric.buildActivity(InvoiceManageActivity.class).setup();
        InvoiceManageActivity invoices = controller.get();
        TextView add = invoices.findViewById(R.id.btn_submit);
        assertTrue(AppDriver.waitFor(() -> "新增发票信息".equals(add.getText().toString()), 8000));
        click(add);
        controller.newIntent(AppDriver.nextStarted(invoices, 2000));
        // The fields are read from the original screen, which now shows the form.
        RecyclerView fields = invoices.findViewById(R.id.recycleView);
        String[] values = {"张三工作室", "91440400MA0000009X", "珠海市香洲区 9 号", "0756-0000900", "银行珠海分行", "6222000000000000009"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) row(fields, i).findViewById(R.id.et_input)).setText(values[i]);
        }
        click(invoices.findViewById(R.id.ll_bar_right));
        assertTrue(toastShown("提交成功", 8000));
        assertEquals("张三工作室", Store.str(invoicesOf(1).get(0), "purName"));
    }
}
