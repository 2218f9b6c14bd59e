/*
 * Fills a user profile card from a UserInfo. Name, speciality, degree, practice, years of
 * experience, awards, area of interest and summary go into TextViews. The sizes of the group and
 * private circle lists are formatted into two EditTexts. setUserInfo stores the model and sets bit
 * 1, and invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock; when
 * either bit is set, it reads every field once, replaces an empty string with the R.string.na text
 * and writes all ten views. Seven more views found by id are handed to the UserInfoBinding
 * superclass and not touched by this logic.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;

/**
 * The local field count is 0, so only setUserInfo or invalidateAll schedule a bind. Changes made
 * inside a UserInfo after it is set are not shown until one of them runs again.
 */
public class UserInfoBindingImpl extends UserInfoBinding  {

    /**
     * Filled in the static block at the end of the class, which runs when the class is initialized
     * and so before any constructor reads it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView areaOfInterestView;
    @NonNull
    private final TextView summaryView;
    @NonNull
    private final TextView practiceView;
    @NonNull
    private final TextView specialityView;
    @NonNull
    private final TextView degreeView;
    @NonNull
    private final TextView experienceView;
    @NonNull
    private final TextView awardsView;
    /**
     * Declared as EditText although the binding only writes the formatted private circle count
     * into it.
     */
    @NonNull
    private final EditText privateCirclesView;
    @NonNull
    private final EditText groupCirclesView;
    /**
     * Bit 1 marks a new userInfo and bit 2 a full invalidation. Starting at -1 keeps
     * hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public UserInfoBindingImpl(DataBindingComponent bindingComponent_1, @NonNull View rootView_1) {
        // mapBindings returns one slot per view, 18 in all; slots 0 to 10 are the tagged views
        // bound here, and slots 11 to 17 come from the id table in the static block.
        this(bindingComponent_1, rootView_1, mapBindings(bindingComponent_1, rootView_1, 18, null, sViewsWithIds));
    }

    /**
     * Slots 0 to 10 are root, name, speciality, degree, practice, experience, awards, area of
     * interest, summary, private circles and group circles. The super call then gets slots 16, 17,
     * 15, 14, 13, 12 and 11, which the static table assigns to button1, button2, buttonsLayout,
     * groupList, privateList, profileImage and toolbarLayout.
     */
    private UserInfoBindingImpl(DataBindingComponent bindingComponent_1, @NonNull View rootView_1, Object[] bindings) {
        // The slot indices passed up must match the numbers in the static id table, for example
        // button1 is slot 16; changing one side alone casts the wrong view.
        super(bindingComponent_1, rootView_1, 0, (Button)bindings[16], (Button)bindings[17],
                (LinearLayout)bindings[15], (RecyclerView)bindings[14], (RecyclerView)bindings[13],
                (ImageView)bindings[12], (View)bindings[11]);
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clearing the layout tag marks the view as handled, so the binding tag set on the root
        // below is the only tag left on it.
        this.rootLayout.setTag((Object)null);
        this.nameView = (TextView)bindings[1];
        this.nameView.setTag((Object)null);
        // The fields are assigned out of numeric order; the slot index, not the line order,
        // decides which view lands in which field.
        this.areaOfInterestView = (TextView)bindings[7];
        this.areaOfInterestView.setTag((Object)null);
        this.awardsView = (TextView)bindings[6];
        this.awardsView.setTag((Object)null);
        this.degreeView = (TextView)bindings[3];
        this.degreeView.setTag((Object)null);
        this.experienceView = (TextView)bindings[5];
        this.experienceView.setTag((Object)null);
        // Both circle views are cast to EditText, so those layout views must be EditTexts or the
        // constructor throws ClassCastException.
        this.groupCirclesView = (EditText)bindings[10];
        this.groupCirclesView.setTag((Object)null);
        this.practiceView = (TextView)bindings[4];
        this.practiceView.setTag((Object)null);
        this.privateCirclesView = (EditText)bindings[9];
        this.privateCirclesView.setTag((Object)null);
        this.specialityView = (TextView)bindings[2];
        this.specialityView.setTag((Object)null);
        this.summaryView = (TextView)bindings[8];
        this.summaryView.setTag((Object)null);
        rootView_1.setTag(R.id.dataBinding, this);
        // The first bind is only requested here; the view text appears once executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the "everything" flag; executeBindings tests the mask 3, so this bit or the
            // userInfo bit 1 alone triggers a full rebind.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial -1, counts as pending.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the id for the userInfo variable; setUserInfo also reports it through
        // notifyPropertyChanged(BR.userInfo), so both numbers must stay the same.
        if (22 == variableId) {
            // A value of another type throws ClassCastException here instead of returning false.
            this.setUserInfo((UserInfo)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo u) {
        // Stored before the flag is raised, so a bind that sees bit 1 under the lock also sees the
        // new model.
        this.userInfo = u;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and clear it,
            // so a change made during a bind is kept for the next pass.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.userInfo);
        // requestRebind schedules executeBindings instead of running it here, so several
        // setUserInfo calls in a row can end in a single bind that reads the last model.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so the rest of the method works on a
        // snapshot while new changes collect for the next pass.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once so every getter below is called on the same model even if setUserInfo runs
        // during the bind.
        UserInfo userInfoRemoteModel = this.userInfo;
        boolean userInfoRemoteModelNameIsEmpty = false;
        int userInfoRemoteModelGroupCirclesSize = 0;
        int userInfoRemoteModelPrivateCirclesSize = 0;
        List<GroupCircle> userInfoRemoteModelGroupCircles = null;
        String userInfoRemoteModelAwards = null;
        boolean userInfoRemoteModelAwardsIsEmpty = false;
        String userInfoRemoteModelName = null;
        boolean userInfoRemoteModelAreaOfInterestIsEmpty = false;
        String privateCirclesViewGetResourcesGetStringR_stringPrivateCirclesNumber = null;
        List<PrivateCircle> userInfoRemoteModelPrivateCircles = null;
        String userInfoRemoteModelSummary = null;
        String userInfoRemoteModelAreaOfInterest = null;
        String userInfoRemoteModelPractice = null;
        String userInfoRemoteModelSpeciality = null;
        String userInfoRemoteModelDegree = null;
        String userInfoRemoteModelYearsOfExperience = null;
        boolean userInfoRemoteModelPracticeIsEmpty = false;
        boolean userInfoRemoteModelYearsOfExperienceIsEmpty = false;
        boolean userInfoRemoteModelSummaryIsEmpty = false;
        boolean userInfoRemoteModelSpecialityIsEmpty = false;
        boolean userInfoRemoteModelDegreeIsEmpty = false;
        String groupCirclesViewGetResourcesGetStringR_stringGroupCirclesNumber = null;
        // With a null userInfo every text stays null and both sizes stay 0, so the text views get
        // null text and both circle views show the count 0.
        if ((dirtyFlags & 3L) != 0L) {
            if (userInfoRemoteModel != null) {
                userInfoRemoteModelGroupCircles = userInfoRemoteModel.getGroupCircles();
                userInfoRemoteModelAwards = userInfoRemoteModel.getAwards();
                userInfoRemoteModelPrivateCircles = userInfoRemoteModel.getPrivateCircles();
                userInfoRemoteModelSummary = userInfoRemoteModel.getSummary();
                userInfoRemoteModelAreaOfInterest = userInfoRemoteModel.getAreaOfInterest();
                userInfoRemoteModelPractice = userInfoRemoteModel.getPractice();
                userInfoRemoteModelSpeciality = userInfoRemoteModel.getSpeciality();
                userInfoRemoteModelDegree = userInfoRemoteModel.getDegree();
                userInfoRemoteModelYearsOfExperience = userInfoRemoteModel.getYearsOfExperience();
                userInfoRemoteModelName = userInfoRemoteModel.getName();
            }

            // A null circle list counts as 0, the same as an empty one.
            if (userInfoRemoteModelGroupCircles != null) {
                userInfoRemoteModelGroupCirclesSize = userInfoRemoteModelGroupCircles.size();
            }

            // Only an empty string counts as empty here. A null field is not empty, so the view
            // gets null text instead of the placeholder.
            userInfoRemoteModelAwardsIsEmpty = userInfoRemoteModelAwards != null && userInfoRemoteModelAwards.isEmpty();
            // Same null rule as the group list: a null private list gives the count 0.
            if (userInfoRemoteModelPrivateCircles != null) {
                userInfoRemoteModelPrivateCirclesSize = userInfoRemoteModelPrivateCircles.size();
            }

            // Each flag is true only for a non-null string of length 0. For example, a summary of
            // " " with one space is not empty and is shown as it is.
            userInfoRemoteModelSummaryIsEmpty = userInfoRemoteModelSummary != null && userInfoRemoteModelSummary.isEmpty();
            userInfoRemoteModelAreaOfInterestIsEmpty = userInfoRemoteModelAreaOfInterest != null && userInfoRemoteModelAreaOfInterest.isEmpty();
            userInfoRemoteModelPracticeIsEmpty = userInfoRemoteModelPractice != null && userInfoRemoteModelPractice.isEmpty();
            userInfoRemoteModelSpecialityIsEmpty = userInfoRemoteModelSpeciality != null && userInfoRemoteModelSpeciality.isEmpty();
            userInfoRemoteModelDegreeIsEmpty = userInfoRemoteModelDegree != null && userInfoRemoteModelDegree.isEmpty();
            userInfoRemoteModelYearsOfExperienceIsEmpty = userInfoRemoteModelYearsOfExperience != null && userInfoRemoteModelYearsOfExperience.isEmpty();
            userInfoRemoteModelNameIsEmpty = userInfoRemoteModelName != null && userInfoRemoteModelName.isEmpty();
            // only the two lowest bits are checked below; the higher bits record the chosen branches
            if ((dirtyFlags & 3L) != 0L) {
                // Each pair records one branch, with the lower bit for a non-empty value: name
                // 4/8, awards 16/32, experience 64/128, degree 256/512, area of interest
                // 1024/2048, practice 4096/8192, speciality 16384/32768, and summary 65536/131072.
                if (userInfoRemoteModelAwardsIsEmpty) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (userInfoRemoteModelSummaryIsEmpty) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (userInfoRemoteModelAreaOfInterestIsEmpty) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (userInfoRemoteModelPracticeIsEmpty) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (userInfoRemoteModelSpecialityIsEmpty) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (userInfoRemoteModelDegreeIsEmpty) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (userInfoRemoteModelYearsOfExperienceIsEmpty) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (userInfoRemoteModelNameIsEmpty) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // The count is formatted into the resource pattern with String.format, so the pattern
            // needs exactly one placeholder that takes an int.
            groupCirclesViewGetResourcesGetStringR_stringGroupCirclesNumber = String.format(this.groupCirclesView.getResources().getString(R.string.group_circles_number), new Object[]{userInfoRemoteModelGroupCirclesSize});
            // Example: three private circles put the number 3 into the
            // R.string.private_circles_number pattern. String.format without a Locale uses the
            // default locale for the digits.
            privateCirclesViewGetResourcesGetStringR_stringPrivateCirclesNumber = String.format(this.privateCirclesView.getResources().getString(R.string.private_circles_number), new Object[]{userInfoRemoteModelPrivateCirclesSize});
        }

        // These stay null when neither low bit is set, but the write block below is then skipped
        // as well.
        String nameText = null;
        String specialityText = null;
        String degreeText = null;
        String practiceText = null;
        String yearsOfExperienceText = null;
        String awardsText = null;
        String areaOfInterestText = null;
        String summaryText = null;
        if ((dirtyFlags & 3L) != 0L) {
            // An empty name becomes the R.string.na text; every other value, null included, is
            // shown as it is.
            if (userInfoRemoteModelNameIsEmpty) {
                // The placeholder text is read from the resources of the view it will be shown in.
                nameText = this.nameView.getResources().getString(R.string.na);
            } else {
                nameText = userInfoRemoteModelName;
            }

            if (userInfoRemoteModelAwardsIsEmpty) {
                awardsText = this.awardsView.getResources().getString(R.string.na);
            } else {
                awardsText = userInfoRemoteModelAwards;
            }

            if (userInfoRemoteModelYearsOfExperienceIsEmpty) {
                // Years of experience is a String here, so it reaches the view without number
                // formatting; "0" is not empty and is shown as 0, not as the placeholder.
                yearsOfExperienceText = this.experienceView.getResources().getString(R.string.na);
            } else {
                yearsOfExperienceText = userInfoRemoteModelYearsOfExperience;
            }

            if (userInfoRemoteModelDegreeIsEmpty) {
                degreeText = this.degreeView.getResources().getString(R.string.na);
            } else {
                degreeText = userInfoRemoteModelDegree;
            }

            if (userInfoRemoteModelAreaOfInterestIsEmpty) {
                areaOfInterestText = this.areaOfInterestView.getResources().getString(R.string.na);
            } else {
                areaOfInterestText = userInfoRemoteModelAreaOfInterest;
            }

            if (userInfoRemoteModelPracticeIsEmpty) {
                practiceText = this.practiceView.getResources().getString(R.string.na);
            } else {
                practiceText = userInfoRemoteModelPractice;
            }

            if (userInfoRemoteModelSpecialityIsEmpty) {
                specialityText = this.specialityView.getResources().getString(R.string.na);
            } else {
                specialityText = userInfoRemoteModelSpeciality;
            }

            if (userInfoRemoteModelSummaryIsEmpty) {
                summaryText = this.summaryView.getResources().getString(R.string.na);
            } else {
                summaryText = userInfoRemoteModelSummary;
            }
        }

        // All ten views are written together, so a rebind always replaces the whole profile and
        // never a single field.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, nameText);
            // The circle EditTexts are written like the text views, so any text typed into them is
            // replaced on every rebind that sets either low bit.
            TextViewBindingAdapter.setText(this.groupCirclesView, groupCirclesViewGetResourcesGetStringR_stringGroupCirclesNumber);
            TextViewBindingAdapter.setText(this.specialityView, specialityText);
            TextViewBindingAdapter.setText(this.degreeView, degreeText);
            TextViewBindingAdapter.setText(this.practiceView, practiceText);
            TextViewBindingAdapter.setText(this.experienceView, yearsOfExperienceText);
            TextViewBindingAdapter.setText(this.awardsView, awardsText);
            TextViewBindingAdapter.setText(this.areaOfInterestView, areaOfInterestText);
            TextViewBindingAdapter.setText(this.summaryView, summaryText);
            TextViewBindingAdapter.setText(this.privateCirclesView, privateCirclesViewGetResourcesGetStringR_stringPrivateCirclesNumber);
        }

    }

    static {
        // The table lists only the seven id-found views; the eleven expression-bound views are
        // located by their tags instead.
        sViewsWithIds = new SparseIntArray();
        // The numbers are binding slot indices for views that have an id but no bound expression.
        // They continue after slot 10, the last expression-bound view.
        sViewsWithIds.put(R.id.toolbarLayout, 11);
        sViewsWithIds.put(R.id.profileImage, 12);
        sViewsWithIds.put(R.id.privateList, 13);
        sViewsWithIds.put(R.id.groupList, 14);
        sViewsWithIds.put(R.id.buttonsLayout, 15);
        // button1 and button2 take slots 16 and 17, the last valid indices for the 18 slots passed
        // to mapBindings; a new entry needs a larger count there.
        sViewsWithIds.put(R.id.button1, 16);
        sViewsWithIds.put(R.id.button2, 17);
    }
}
