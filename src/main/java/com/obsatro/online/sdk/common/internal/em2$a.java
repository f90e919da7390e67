package com.obsatro.online.sdk.common.internal;

import com.tallerio.room.itemaddress.ItemAddress;

public final class em2$a extends ae1 {
    public em2$a(ys4 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `ItemAddress` (`id`,`name`,`sub_name`,`latitude`,`longitude`,`type`,`city`,`country`,`number`,`street`,`zipCode`,`floor`,`state`,`countryCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(he5 statement, Object item) {
        ItemAddress itemAddress = (ItemAddress) item;
        if (itemAddress.id == null) {
            statement.r0(1);
        } else {
            statement.A(1, itemAddress.id);
        }
        if (itemAddress.name == null) {
            statement.r0(2);
        } else {
            statement.A(2, itemAddress.name);
        }
        if (itemAddress.subName == null) {
            statement.r0(3);
        } else {
            statement.A(3, itemAddress.subName);
        }
        if (itemAddress.latitude == null) {
            statement.r0(4);
        } else {
            statement.G(4, itemAddress.latitude.doubleValue());
        }
        if (itemAddress.longitude == null) {
            statement.r0(5);
        } else {
            statement.G(5, itemAddress.longitude.doubleValue());
        }
        if (itemAddress.type == null) {
            statement.r0(6);
        } else {
            statement.W(6, itemAddress.type.intValue());
        }
        if (itemAddress.address != null) {
            if (itemAddress.address.getCity() == null) {
                statement.r0(7);
            } else {
                statement.A(7, itemAddress.address.getCity());
            }
            if (itemAddress.address.getCountry() == null) {
                statement.r0(8);
            } else {
                statement.A(8, itemAddress.address.getCountry());
            }
            if (itemAddress.address.getNumber() == null) {
                statement.r0(9);
            } else {
                statement.A(9, itemAddress.address.getNumber());
            }
            if (itemAddress.address.getStreet() == null) {
                statement.r0(10);
            } else {
                statement.A(10, itemAddress.address.getStreet());
            }
            if (itemAddress.address.getZipCode() == null) {
                statement.r0(11);
            } else {
                statement.A(11, itemAddress.address.getZipCode());
            }
            if (itemAddress.address.getFloor() == null) {
                statement.r0(12);
            } else {
                statement.A(12, itemAddress.address.getFloor());
            }
            if (itemAddress.address.getState() == null) {
                statement.r0(13);
            } else {
                statement.A(13, itemAddress.address.getState());
            }
            if (itemAddress.address.getCountryCode() == null) {
                statement.r0(14);
                return;
            } else {
                statement.A(14, itemAddress.address.getCountryCode());
                return;
            }
        }
        statement.r0(7);
        statement.r0(8);
        statement.r0(9);
        statement.r0(10);
        statement.r0(11);
        statement.r0(12);
        statement.r0(13);
        statement.r0(14);
    }
}
