/*
 * Groups a Name with lists of addresses and phones for one person. Every constructor routes
 * through the three-argument one, which stores the name and adds one address and one phone,
 * creating empty defaults when none is given; the default phone comes from PhoneNumberFactory.
 * Equality treats the phone and address lists as sets, and ordering delegates to the names.
 */
package com.zaldetix.business;

import com.zaldetix.beans.JMBean;
import com.zaldetix.business.address.Address;
import com.zaldetix.business.phone.Phone;

import java.util.ArrayList;
import java.util.Collection;

public class Person extends JMBean implements Comparable<Person> {
    private static final long serialVersionUID = -1313746982561441665L;
    private Name name;
    private ArrayList<Address> addressList;
    private ArrayList<Phone> phoneList;

    /**
     * This and the other constructors that take no Phone throw a RuntimeException from
     * PhoneNumberFactory unless the default locale is exactly Locale.US.
     */
    public Person() {
        this(new Name(), new Address(), PhoneNumberFactory.getPhoneInstance());
    }

    public Person(final Name name) {
        this(name, new Address(), PhoneNumberFactory.getPhoneInstance());
    }

    public Person(final Name name, final Address address) {
        this(name, address, PhoneNumberFactory.getPhoneInstance());
    }

    public Person(final Name name, final Phone phone) {
        this(name, new Address(), phone);
    }
    
    public Person(final Name name, final Address address, final Phone phone) {
    	setName(name);
        addAddress(address);
        addPhone(phone);
    }

    /**
     * Returns the live list, so changes made by the caller alter this person.
     */
    public Collection<Address> getAddresses() {
        return addressList;
    }
    
    public Name getName() {
        return name;
    }

    public Collection<Phone> getPhones() {
        return phoneList;
    }
    
    /**
     * The list is created on first use; since every constructor adds one entry, it is non-null
     * after construction.
     */
    public void addAddress(final Address address) {
        if( addressList == null ) {
            addressList = new ArrayList<Address>();
        }
        addressList.add(address);
    }

    public void setName(final Name name) {
        this.name = name;
    }
    
    public void addPhone(final Phone phone) {
        if( phoneList == null ) {
            phoneList = new ArrayList<Phone>();
        }
        phoneList.add(phone);
    }

    /**
     * Only a result of equals gives 0 directly; otherwise the order comes from the inherited
     * compare applied to the two names.
     */
    @Override
    public int compareTo(final Person that) {
        if (this.equals(that)) {
            return 0;
        } else {
            return compare(this.getName(), that.getName());
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (o instanceof Person) {
            final Person that = (Person) o;

            // Each side must contain every phone and address of the other, checked with
            // List.contains and so with the elements' equals; order and repeat counts are ignored,
            // so phones [A, A, B] and [B, A] count as equal.
            if (areEqual(this.getName(), that.getName())) {
                for(Phone phone : phoneList) {
                    if( ! that.hasPhone(phone) ) {
                        return false;
                    }
                }

                for(Address address : addressList) {
                    if( ! that.hasAddress(address) ) {
                        return false;
                    }
                }

                for(Phone phone : that.phoneList) {
                    if( ! this.hasPhone(phone) ) {
                        return false;
                    }
                }

                for(Address address : that.addressList) {
                    if( ! this.hasAddress(address) ) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean hasPhone(final Phone phone) {
        return phoneList.contains(phone);
    }

    private boolean hasAddress(final Address address) {
        return addressList.contains(address);
    }

    /**
     * Prints the name line, then each phone and each address on its own line, with a blank line
     * before each group.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Name: ");
        sb.append(this.getName());
        sb.append('\n');

        for(Phone phone : phoneList) {
            sb.append('\n');
            sb.append(phone);
        }

        sb.append('\n');

        for(Address address : addressList) {
            sb.append('\n');
            sb.append(address);
        }
        
        return sb.toString();
    }

}
