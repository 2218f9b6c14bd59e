/*
 * Shows the general profile through a ProfileGeneralBinding data-binding object. The UserInfo may
 * arrive before or after the view exists. setUserInfo stores it and binds only once initViews has
 * created the binding, and onResume binds a stored value that has not been bound yet. initViews
 * also shows the custom-URL row for non-patients and hides it for patients.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Calendar;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.ProfileGeneralBinding;
import brimetro.thundercloud.com.proclehealthworks.model.ProfileTermsInfo;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class ProfileGeneralFragment extends BaseFragment implements View.OnClickListener {
    ProfileGeneralBinding binding;
    UserInfo userInfo;
    @BindView(R.id.readModeLayout)
    LinearLayout readModeLayout;
    @BindView(R.id.orgNameVal)
    TextView tvOrganizationValue;
    @BindView(R.id.llCustomUrl)
    LinearLayout customUrlLayout;
    final Calendar calendar = Calendar.getInstance();
    /**
     * Set only by setUserInfo after a bind succeeds. The onResume path leaves it false, so that
     * path binds again on every resume.
     */
    private boolean profileLoaded = false;

    /**
     * Needs both binding and userInfo to be non-null.
     */
    private void bindUserInfo() {
        binding.setUserInfo(userInfo);
        List<ProfileTermsInfo> termsInfoList = userInfo.getProfileTermsInfoList();
        if (termsInfoList == null || !termsInfoList.isEmpty()) {
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_profile;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is still null if initViews never ran.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    protected void initViews(View view) {
        binding = (ProfileGeneralBinding) androidx.databinding.DataBindingUtil.bind(view);
        if (!SessionPreferences.getInstance().isPatient()) {
            customUrlLayout.setVisibility(View.VISIBLE);
        } else {
            customUrlLayout.setVisibility(View.GONE);
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Before initViews the value is only stored; onResume binds it later.
        if (binding == null) {
            return;
        }
        bindUserInfo();
        profileLoaded = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!profileLoaded && userInfo != null) {
            bindUserInfo();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
