/*
 * Acts as the sign-in screen. It stores the mobile number and name in the private "preference"
 * file, then replaces the form with HomeFragment. On later starts, any stored mobile other than
 * the "0" default skips the form, so the user stays signed in until that entry is removed.
 */
package torlerix.app.mystyle;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends FragmentActivity {

    EditText etMobile;
    EditText etName;
    Button btnLogin;
    SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        etMobile=findViewById(R.id.etMobile);
        etName=findViewById(R.id.etName);
        btnLogin=findViewById(R.id.btnLogin);

        mSharedPreferences=getSharedPreferences("preference",MODE_PRIVATE);
        // getString returns "0" when no mobile has been saved, so the screen goes straight home
        // only when a number is stored.
        if(!TextUtils.equals(mSharedPreferences.getString("mobile","0"),"0")){
            showHome();
        }

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Mobile=etMobile.getText().toString().trim();
                // The check runs on the trimmed text, so a field holding only spaces counts as
                // empty. The name field may be left empty.
                if(TextUtils.isEmpty(Mobile)){
                    Toast.makeText(MainActivity.this,"Enter your mobile number",Toast.LENGTH_SHORT).show();
                    return;
                }
                // apply writes to disk in the background but updates the in-memory preferences at
                // once; SignInTest reads both values right after the tap.
                mSharedPreferences.edit().putString("mobile",Mobile)
                        .putString("name",etName.getText().toString().trim()).apply();
                showHome();
            }
        });
    }

    // The home screen: HomeFragment in place of the sign-in form
    void showHome(){
        // replace only swaps fragments inside container, so the form's plain views in that same
        // container have to be hidden separately. SignInTest reads the form's hints from the
        // container.
        findViewById(R.id.llLogin).setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container,new HomeFragment()).commit();
    }
}
