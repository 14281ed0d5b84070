// Stand-in for the GreedyGame ads SDK's UnitConfig, which no registry here serves: an ad unit's id
// and type, handed to the UII screen in a Bundle (which the stand-in screen does not read back).
package com.greedygame.core.adview.modals

import android.os.Parcel
import android.os.Parcelable
import app.adunit.model.AdType

class UnitConfig(val unitId: String, val adType: AdType) : Parcelable {
    val measurements = Measurements()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unitId)
        dest.writeString(adType.name)
    }
}
