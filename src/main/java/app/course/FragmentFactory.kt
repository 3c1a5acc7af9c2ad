package app.course

import android.os.Bundle
import fragment.CommonFragment

/** Creates fragments by class and hands them their arguments. */
class FragmentFactory private constructor() {

    fun create(cls: Class<out CommonFragment>, args: Bundle?): CommonFragment =
        cls.newInstance().apply { if (args != null) arguments = args }

    companion object {
        val instance = FragmentFactory()
    }
}
