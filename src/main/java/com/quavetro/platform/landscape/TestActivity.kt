/*
 * Shows the test screen, asks its view model to load the configuration, and passes each delivered
 * value to a handler that reads the Android configs' collection when the value is non-null.
 */
package com.quavetro.platform.landscape

class TestActivity : com.quavetro.platform.ui.base.BaseActivity() {
    private lateinit var binding: com.quavetro.platform.databinding.ActivityTestBinding
    private lateinit var testViewModel: TestViewModel

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = com.quavetro.platform.databinding.ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        testViewModel = androidx.lifecycle.ViewModelProvider(this)[TestViewModel::class.java]
        // The observer is bound to this activity's lifecycle, so values reach the handler only
        // while the activity is at least started.
        testViewModel.config.observe(this) { config -> onConfigInfoChanged(config) }
        testViewModel.initConfigs()
    }

    companion object {
        private fun onConfigInfoChanged(config: com.quavetro.platform.ui.model.ConfigInfo?) {
            if (config != null) {
                val androidConfigs = config.getANDROID_CONFIGS()
                androidConfigs?.getCOLLECTION()
            }
        }
    }
}
