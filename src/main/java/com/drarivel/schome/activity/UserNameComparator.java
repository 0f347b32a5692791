package com.drarivel.schome.activity;

import com.drarivel.schome.domain.User;

import java.util.Comparator;

/**
 * Orders users by username, case-sensitive. A null username throws.
 */
class UserNameComparator
implements Comparator
{
	final PickContactNoCheckboxActivity activity ;

    UserNameComparator(PickContactNoCheckboxActivity activity)
    {
        super();
    	this.activity = activity;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByUsername((User)obj, (User)obj1);
    }

    public int compareByUsername(User user, User user1)
    {
        return user.getUsername().compareTo(user1.getUsername());
    }
}
