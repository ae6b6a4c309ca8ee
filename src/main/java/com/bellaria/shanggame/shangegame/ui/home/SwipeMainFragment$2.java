package com.bellaria.shanggame.shangegame.ui.home;
