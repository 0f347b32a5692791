/*
 * Orders User objects by username with String.compareTo, so ordering is case-sensitive by
 * character code; for example, "Zoe" sorts before "adam". The raw Comparator casts both arguments
 * to User, so any other element type throws ClassCastException.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.domain.User;

import java.util.Comparator;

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
    public int compare(Object lhs, Object rhs)
    {
        return compareByUsername((User)lhs, (User)rhs);
    }

    public int compareByUsername(User lhs, User rhs)
    {
        return lhs.getUsername().compareTo(rhs.getUsername());
    }
}
