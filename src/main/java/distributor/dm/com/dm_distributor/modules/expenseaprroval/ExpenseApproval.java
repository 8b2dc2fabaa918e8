package distributor.dm.com.dm_distributor.modules.expenseaprroval;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import distributor.dm.com.dm_distributor.R;

public class ExpenseApproval extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_approval);

    }


}
