#!/usr/bin/env python3
# Builds src/main/assets/sensors.db, the sensor table that com.zenmevex.entity.UVar copies and reads:
# one sensecart row per sensor id that the app uses. Run from the project root after changing a row.
import os
import sqlite3

LANGS = ["zh", "en", "de", "ru", "es", "fr", "fi"]
# id, varname, name, unit, value_max, value_min, decimal_num, calc_type
ROWS = [
    (1, "a", "Acceleration", "m/s²", 20, -20, 2, 2),
    (2, "v", "Speed", "m/s", 10, -10, 2, 2),
    (3, "ax", "Acceleration X", "m/s²", 20, -20, 2, 2),
    (4, "ay", "Acceleration Y", "m/s²", 20, -20, 2, 2),
    (5, "az", "Acceleration Z", "m/s²", 20, -20, 2, 2),
    (7, "F", "Force", "N", 50, -50, 2, 2),
    (117, "s", "Distance", "m", 5, -5, 3, 2),
    (147, "F", "Force", "N", 50, -50, 2, 2),
]

path = os.path.join("src", "main", "assets", "sensors.db")
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
names = [c for lang in LANGS for c in ("name_" + lang, "unit_" + lang)]
db.execute("CREATE TABLE sensecart (id INTEGER PRIMARY KEY, varname TEXT, "
           + ", ".join(c + " TEXT" for c in names)
           + ", value_max REAL, value_min REAL, decimal_num INTEGER, calc_type INTEGER)")
columns = ["id", "varname"] + names + ["value_max", "value_min", "decimal_num", "calc_type"]
insert = "INSERT INTO sensecart (%s) VALUES (%s)" % (", ".join(columns), ", ".join("?" * len(columns)))
for sid, var, name, unit, vmax, vmin, dec, calc in ROWS:
    db.execute(insert, [sid, var] + [name, unit] * len(LANGS) + [vmax, vmin, dec, calc])
db.commit()
db.close()
