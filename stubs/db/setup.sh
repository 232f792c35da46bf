#!/usr/bin/env bash
# Brings up this machine's MariaDB (the stand-in database server, see README) and loads the
# schema and seed data beside this file.
set -euo pipefail
cd "$(dirname "$0")"
mysqladmin -uroot status >/dev/null 2>&1 || service mariadb start
mysql -uroot < schema.sql
mysql -uroot < seed.sql
